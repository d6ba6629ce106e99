/*
 * Shows the sounds of one category, named by a navigation argument, in a list mixed with native
 * ads. The list loads more on scroll and supports pull-to-refresh, and a banner ad is also shown.
 * setUpViews wires the list, refresh, state collection and banner. onDestroyView releases the
 * preview and list native ads by their tag and key pairs, then drops the adapter.
 */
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
import app.ads.list.ButtonClickListener
import app.ads.list.CategoryDetailCallback
import app.ads.list.CategoryDetailFragmentArgs
import app.ads.list.CategoryDetailViewModel
import app.ads.list.HiltBaseFragment
import app.ads.list.NativeAdBindingSuspend
import app.ads.list.NativeAdListAdapter
import app.ads.list.collectViewLifecycle
import app.ads.list.loadAdBanner
import callbacks.CallbackDispatcher
import com.norribex.airhorn.ad_support.MyNativeView
import extensions.addLoadMoreListener
import kotlinx.coroutines.launch
import app.main.AdViewModel
import app.main.LikeSoundViewModel

@AndroidEntryPoint
class CategoryDetailFragment : HiltBaseFragment<CategoryDetailBinding>() {
    val viewModelLazy = viewModels<CategoryDetailViewModel>()
    /**
     * Scoped to the activity, so volume changes pushed by MainActivity.onKeyDown land in this same
     * instance.
     */
    val soundViewModel: LikeSoundViewModel by activityViewModels()
    val adViewModel: AdViewModel by activityViewModels()
    /**
     * Paired with the tag "CategoryDetailFragment" when this ad is released in onDestroyView.
     */
    val previewAdKey = "native_preview_collap"
    val argsLazy = navArgs<CategoryDetailFragmentArgs>()
    /**
     * Lazy so the adapter is built on first use in setUpViews, after the fragment is attached, not at
     * construction.
     */
    val soundAdapter = lazy(CategoryDetailCallback(this, 1))
    /**
     * listAdTag and listAdKey are released together as one pair in onDestroyView.
     */
    val listAdTag = "NativeInListCategoryDetail"
    val listAdKey = "native_list"

    override fun setUpViews() {
        // Logged each time the view is set up, so returning to this screen logs the event again.
        AdViewModel.logEvent(adViewModel, "sound_category_detail_view")


        binding.run {
            // categoryName comes from the navigation arguments, which are read lazily on this
            // first access.
            tvName.text = argsLazy.value.categoryName
            applyWindowInsetsPadding(root, root)
            // The cast fails unless the lazy value is a NativeAdListAdapter.
            rvPrankSound.adapter = soundAdapter.value as NativeAdListAdapter
            rvPrankSound.addLoadMoreListener {

                CategoryDetailCallback(this@CategoryDetailFragment, 0).invoke()
            }
            refresher.setOnRefreshListener(CallbackDispatcher(this@CategoryDetailFragment, 5))
            // Loads the first page, then follows the list state while the view exists.
            viewLifecycleOwner.lifecycleScope.launch {
                collectViewLifecycle()
            }
            loadAdBanner()
        }
    }

    override fun setUpListeners() {
        binding.backButton.setOnClickListener(ButtonClickListener(binding, this, 0))
    }

    override fun onDestroyView() {
        // Both ad slots are released before the adapter is detached and before the base class
        // tears down the view.
        adViewModel.clearNativeScreen("CategoryDetailFragment", previewAdKey)
        adViewModel.clearNativeScreen(listAdTag, listAdKey)
        binding.run {
            // The adapter is held by the fragment and outlives the view, so setting it to null
            // unhooks the old RecyclerView from it.
            rvPrankSound.adapter = null
        }
        super.onDestroyView()
    }

    fun loadListNativeAd(view: MyNativeView) = NativeAdBindingSuspend(this, view, null).invokeSuspend(Unit)

    /**
     * attachToParent is false because the fragment host attaches the returned root view itself.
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
