package app.ads.list

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

internal fun CategoryDetailFragment.loadAdBanner() {
    // binding throws while the fragment has no view, so call this only while the view
    // exists.
    adViewModel.loadNativeCollapsible(
        activity,
        binding.containerView,
        previewAdKey,
        "CategoryDetailFragment"
    )
}
