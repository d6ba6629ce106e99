/*
 * Serves a list of ready-made fragments to a ViewPager2 through FragmentStateAdapter. The list is
 * copied once at construction, its size is the page count, and each page returns the stored
 * instance at its position.
 */
package app.ui.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(
    supportFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragmentList: ArrayList<*>
) : FragmentStateAdapter(supportFragmentManager, lifecycle) {

    val fragments = arrayListOf<Any?>()

    init {
        fragments.clear()
        fragments.addAll(fragmentList)
    }

    override fun getItemCount() = fragments.size

    /**
     * Every element must be a Fragment; any other element throws ClassCastException when its page
     * is created.
     */
    override fun createFragment(position: Int) = fragments[position] as Fragment

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.setHasFixedSize(true)
    }
}
