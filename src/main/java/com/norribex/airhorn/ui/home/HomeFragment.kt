package com.norribex.airhorn.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.manager.CemAppOpenManager
import com.norribex.airhorn.R
import com.google.android.play.core.review.ReviewManagerFactory
import ui.binding.HomeBinding
import app.ui.fragment.FragmentListAdapter
import app.ui.fragment.BaseBindingFragment
import androidx.navigation.ActionOnlyNavDirections
import callbacks.CallbackDispatcher
import home.loadCollapsibleNative
import app.main.AdViewModel
import app.trending.TrendingFragment
import ads.nativelist.NativeListFragment
import soundlist.SoundListFragment
import kotlinx.coroutines.launch

/**
 * Hosts three tab fragments in a pager driven by bottom navigation, and shows this screen's native
 * ad.
 */
class HomeFragment: BaseBindingFragment<HomeBinding>() {
    val viewModel:AdViewModel by activityViewModels()
    private var pagerAdapter: FragmentListAdapter? = null
    // Native ad placement key for this screen.
    val nativeAdPlacement = "native_home_collap"
    // Switches the pager when a bottom navigation item is picked.
    private val navItemSelectedListener: (Int) -> Unit = { position ->
        selectTab(position, R.string.home)
    }
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): HomeBinding {
        return HomeBinding.inflate(inflater,container,false)
    }
    override fun setUpViews() {
        // Request an in-app review flow and launch it once it is ready.
        activity?.let { hostActivity ->
            val reviewManager = ReviewManagerFactory.create(hostActivity)
            // A failed review request is ignored, and the review flow only launches after a
            // successful request.
            reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewManager.launchReviewFlow(hostActivity, task.result)
                }
            }
        }
        // The app-open state is marked as shown only when the activity-scoped view model reports a
        // non-null initialized value.
        if (viewModel.initialized != null) {
            CemAppOpenManager.getInstance().markAppOpenShown()
        }
        applyWindowInsetsPadding(binding.root, binding.root)

        binding.bottomNav.setOnItemSelectedListener(CallbackDispatcher(this, 6))

        val fragments: ArrayList<BaseBindingFragment<*>> = arrayListOf(
            NativeListFragment(),
            TrendingFragment(),
            SoundListFragment()
        )

        // The child fragment manager and view lifecycle tie the tab fragments to this fragment's
        // view rather than to the activity.
        pagerAdapter = FragmentListAdapter(childFragmentManager,viewLifecycleOwner.lifecycle,fragments)
        binding.pager.adapter = pagerAdapter

        // Disable swipe navigation between tabs.
        binding.pager.isUserInputEnabled = false
        // Keep all fragments alive from the start.
        binding.pager.offscreenPageLimit = fragments.size
        binding.banner.setOnClickListener {
            // Banner opens the search screen and avatar the settings screen.
            BaseBindingFragment.navigateSafely(this, ActionOnlyNavDirections(R.id.action_home_to_search))
        }
        binding.avatar.setOnClickListener {
            BaseBindingFragment.navigateSafely(this, ActionOnlyNavDirections(R.id.action_home_to_setting))
        }

        // Cancelled with the view lifecycle, so the ad request cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            loadCollapsibleNative(this@HomeFragment)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clear pager fragments
        pagerAdapter?.let { adapter ->
            adapter.fragments.clear()
            // Notifying after the clear makes the adapter report zero items.
            adapter.notifyDataSetChanged()
        }
        pagerAdapter = null
    }
    override fun onDestroyView() {
        // Clear native ad state when view is destroyed
        viewModel.clearNativeScreen("HomeFragment", nativeAdPlacement)

        // Remove listeners and adapter to break strong references to fragments/views.
        binding.bottomNav.setOnItemSelectedListener(null)
        binding.pager.adapter = null

        // Runs after the teardown above, which still reads binding.
        super.onDestroyView()
    }
    companion object {                    // Shared helper so every tab click logs and switches.
        fun handleMenuAction(fragment: HomeFragment, position: Int, @StringRes title: Int) = fragment.selectTab(position, title)
        private fun HomeFragment.selectTab(position: Int, @StringRes title: Int) {
            // Reselecting the current tab neither logs nor refreshes the title.
            if (binding.pager.currentItem == position) return
            // Track the target section before changing the current pager item.
            AdViewModel.logEvent(viewModel,
                when (position) {
                    // Position 0 and any unmatched position log "prank_sound_view".
                    1 -> "leaderboard_view"
                    2 -> "favorites_view"
                    else -> "prank_sound_view"
                }
            )
            // False jumps straight to the page without a scroll animation.
            binding.pager.setCurrentItem(position, false)
            binding.label.text = getString(title) // Update header title to match selected tab.
        }
    }
    /**
     * Also called on first creation with a null bundle, so the starting section is logged too.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        // Log the restored/current section once the view is ready.
        AdViewModel.logEvent(viewModel,
            when (binding.pager.currentItem) {
                1 -> "leaderboard_view"
                2 -> "favorites_view"
                else -> "prank_sound_view"
            }
        )
    }

}
