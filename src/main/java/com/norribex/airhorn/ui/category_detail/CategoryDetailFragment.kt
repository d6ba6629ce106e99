package com.norribex.airhorn.ui.category_detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import ui.binding.CategoryDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ads.list.CategoryDetailFragmentArgs
import app.ads.list.CategoryDetailViewModel
import app.ads.list.HiltBaseFragment
import app.ads.list.NativeAdListAdapter
import extensions.addLoadMoreListener
import kotlinx.coroutines.launch
import app.main.AdViewModel
import app.main.LikeSoundViewModel

@AndroidEntryPoint
class CategoryDetailFragment : HiltBaseFragment<CategoryDetailBinding>() {
    private val listViewModel: CategoryDetailViewModel by viewModels()
    /**
     * Activity-scoped, so state is shared with MainActivity and other fragments and survives this
     * fragment.
     */
    private val volumeViewModel: LikeSoundViewModel by activityViewModels()
    private val analyticsViewModel: AdViewModel by activityViewModels()
    private val previewAdKey = "native_preview_collap"
    private val navArgs by navArgs<CategoryDetailFragmentArgs>()
    /**
     * Lazy so isDarkMode() runs on first use in setUpViews, after the fragment is attached, not at
     * construction.
     */
    private val soundAdapter by lazy {
        NativeAdListAdapter(
            isDarkMode = isDarkMode(),
        ) { view, sound, event ->
            when (event) {
                // Any other event code is ignored.
                AppConstants.optionClick -> {
                    onItemOptionClicked(
                        view,
                        sound,
                    )
                }

                AppConstants.itemClick -> {
                    listViewModel.onItemSelected(
                        sound,
                    )
                }
            }
        }
    }
    private val listAdScreen = "NativeInListCategoryDetail"
    private val listAdKey = "native_list"

    override fun setUpViews() {
        analyticsViewModel.logEvent("sound_category_detail_view")


        binding.run {
            tvName.text = navArgs.categoryName
            applySystemBarInsets(root, root)
            rvPrankSound.adapter = soundAdapter
            rvPrankSound.addLoadMoreListener {

                listViewModel.loadMore()
            }
            swipeRefresh.setOnRefreshListener {
                listViewModel.onRefresh()
            }
            // Each collect suspends until cancelled, so each flow needs its own coroutine. STARTED
            // stops collection while hidden and restarts it on return.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    listViewModel.soundFlow.collect { listSound ->
                        soundAdapter.setData(listSound)
                    }
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // One loading state drives both the swipe spinner and the adapter's loading
                    // row.
                    listViewModel.loadingFlow.collect { isLoading ->
                        swipeRefresh.isRefreshing = isLoading
                        soundAdapter.setLoading(isLoading)
                    }
                }
            }
        }
    }

    override fun setUpListeners() {
        binding.ivBack.setOnClickListener {
            // Disabled first, or the dispatcher would route the press back to this same callback.
            onBackPressedCallback.isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onDestroyView() {
        // Releases both native ad slots tied to this screen before its views go.
        analyticsViewModel.clearNativeScreen("CategoryDetailFragment", previewAdKey)
        analyticsViewModel.clearNativeScreen(listAdScreen, listAdKey)
        binding.run {
            // The adapter is held by the fragment and outlives the view. Detaching it lets the old
            // view hierarchy be freed.
            rvPrankSound.adapter = null
        }
        super.onDestroyView()
    }

    /**
     * Not attached here; the fragment manager adds the root itself.
     */
    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        root: ViewGroup?,
    ): CategoryDetailBinding = CategoryDetailBinding.inflate(
        layoutInflater,
        root,
        false,
    )
}
