/*
 * Hosts the trending list. The adapter comes lazily from MainActivityLambda kind 4,
 * pull-to-refresh goes to CallbackDispatcher kind 9, and list states are collected into
 * UiStateCollector kind 5 while the view exists. The sound and ad view models are scoped to the
 * activity and shared by its fragments.
 */
package app.trending

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.list.UiStateCollector
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import app.main.MainActivityLambda
import app.ui.fragment.BaseBindingFragment
import callbacks.CallbackDispatcher
import kotlinx.coroutines.launch
import ui.binding.RefreshRecyclerBinding

/** Home tab 1: the trending sounds, pull to refresh, a tap opens the sound screen. */
class TrendingFragment : BaseBindingFragment<RefreshRecyclerBinding>() {
    /**
     * Fragment-scoped, so the trending state lives as long as this fragment.
     */
    val viewModelLazy = viewModels<TrendingViewModel>()
    val adViewModel by activityViewModels<AdViewModel>()
    val soundViewModel by activityViewModels<LikeSoundViewModel>()
    /**
     * Created on first access. Every cast to SoundTrendingAdapter relies on kind 4 producing one.
     */
    val adapter = lazy(MainActivityLambda(this, 4))

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): RefreshRecyclerBinding =
        RefreshRecyclerBinding.inflate(inflater, parent, false)

    override fun setUpViews() {
        binding.list.adapter = adapter.value as SoundTrendingAdapter
        binding.refresher.setOnRefreshListener(CallbackDispatcher(this, 9))
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects from view creation until the view is destroyed, so UiStateCollector never
            // touches a destroyed binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.value.stateFlow.collect(UiStateCollector(this@TrendingFragment, 5))
            }
        }
    }

    override fun onDestroyView() {
        // Clears this screen's native ad using the same keys AdActionHandler loads with.
        adViewModel.clearNativeScreen("TrendingFragment", "native_list")
        // Clearing the adapter triggers its onDetachedFromRecyclerView, which releases the native
        // view.
        binding.list.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun getBinding(fragment: TrendingFragment) = fragment.binding
    }
}
