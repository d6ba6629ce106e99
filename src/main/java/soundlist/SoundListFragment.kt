/*
 * Shows a list driven by SoundListViewModel's state. setUpViews attaches the adapter and collects
 * stateFlow into a UiStateCollector while the view exists. Native rows load through the
 * activity-scoped AdViewModel under the "native_list" placement and the "SoundListFragment"
 * screen, and onDestroyView clears that same pair.
 */
package soundlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.list.NativeAdListAdapter
import app.ads.list.UiStateCollector
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import app.main.MainActivityLambda
import app.ui.fragment.BaseBindingFragment
import com.norribex.airhorn.ad_support.MyNativeView
import kotlinx.coroutines.launch
import ui.binding.LoadingListBinding

/** Home tab 2: the liked sounds; a tap shows "inter_detail" and opens the sound screen. */
class SoundListFragment : BaseBindingFragment<LoadingListBinding>() {
    /**
     * Kept as a Lazy rather than delegated, so reads go through .value, and the view model is
     * created on first access.
     */
    val viewModelLazy = viewModels<SoundListViewModel>()
    val adViewModel by activityViewModels<AdViewModel>()
    val soundViewModel by activityViewModels<LikeSoundViewModel>()
    val adapter = lazy(MainActivityLambda(this, 2))

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): LoadingListBinding =
        LoadingListBinding.inflate(inflater, parent, false)

    override fun setUpViews() {
        binding.list.adapter = adapter.value as NativeAdListAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and stops when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.value.stateFlow.collect(UiStateCollector(this@SoundListFragment, 3))
            }
        }
    }

    fun loadListNativeAd(view: MyNativeView) {
        adViewModel.loadNativeAd(view, "native_list", "SoundListFragment")
    }

    override fun onDestroyView() {
        adViewModel.clearNativeScreen("SoundListFragment", "native_list")
        // The adapter lives in a fragment-held lazy and outlives the view, so it is detached here
        // to let the old RecyclerView go.
        binding.list.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun getBinding(fragment: SoundListFragment) = fragment.binding
    }
}
