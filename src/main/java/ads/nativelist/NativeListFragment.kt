/*
 * Hosts the category grid with its native ad slot. The lazily built adapter routes item clicks and
 * ad load requests through ClickActionHandler. The fragment's view collects the categories view
 * model's state flow. On view teardown it clears its native screen on the activity-scoped
 * AdViewModel and detaches the adapter so the ad view is released.
 */
package ads.nativelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.main.AdViewModel
import app.ads.list.UiStateCollector
import app.ui.fragment.BaseBindingFragment
import callbacks.CallbackDispatcher
import kotlinx.coroutines.launch
import ui.binding.RefreshListBinding

class NativeListFragment : BaseBindingFragment<RefreshListBinding>() {
    fun requireBinding() = binding
    val viewModelLazy = viewModels<PrankCategoriesViewModel>()

    val adViewModel by activityViewModels<AdViewModel>()

    private val listTag = "native_list"

    /**
     * The fragment holds this lazy adapter, so the same instance outlives a destroyed view. Kind 0
     * handles clicks and kind 1 handles ad loads.
     */
    val adapter = lazy {
        NativeAdAdapter(ClickActionHandler(this, 0), ClickActionHandler(this, 1))
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, parent, false)
    }

    override fun setUpViews() {
        binding.list.adapter = adapter.value
        binding.refresher.setOnRefreshListener(CallbackDispatcher(this, 8))

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and is cancelled
            // when it drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModelLazy.value.stateFlow.collect(UiStateCollector(this@NativeListFragment, 4))
            }
        }
    }

    override fun onDestroyView() {
        adViewModel.clearNativeScreen("TabPrankFragment", listTag)
        // Clearing the adapter makes RecyclerView call onDetachedFromRecyclerView, which releases
        // the native ad and empties the list.
        requireBinding().list.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun getBinding(fragment: NativeListFragment) = fragment.binding
    }
}
