package app.ads.list

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import ui.binding.CategoryDetailBinding

internal fun CategoryDetailFragment.loadAdBanner() {
    // Throws if binding is null or not a CategoryDetailBinding, so call this only while the view
    // exists.
    adViewModel.loadNativeCollapsible(
        activity,
        (binding!! as CategoryDetailBinding).containerView,
        previewAdKey,
        "CategoryDetailFragment"
    )
}
