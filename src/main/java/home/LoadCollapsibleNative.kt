package home

import com.norribex.airhorn.ui.home.HomeFragment

suspend fun loadCollapsibleNative(fragment: HomeFragment) {
    // binding throws if the fragment's view binding is null.
    fragment.viewModel.loadNativeCollapsible(fragment.activity, fragment.binding.container, fragment.nativeAdPlacement, "HomeFragment")

}
