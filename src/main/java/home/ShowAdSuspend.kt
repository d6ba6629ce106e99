package home

import com.norribex.airhorn.ui.home.HomeFragment

suspend fun showAdSuspend(fragment: HomeFragment) {
    // binding!! throws if the fragment's view binding is null.
    fragment.viewModel.value.loadNativeCollapsible(fragment.activity, fragment.binding!!.containerView, fragment.nativeAdPlacement, "HomeFragment")

}
