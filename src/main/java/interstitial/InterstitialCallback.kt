package interstitial

import ads.nativelist.NativeListFragment
import app.ui.fragment.BaseBindingFragment
import home.HomeToCategoryDetailDirections
import model.Category

/** Runs after the "inter_home" interstitial: kind 1 opens the tapped category's detail screen. */
class InterstitialCallback(
    private val fragment: NativeListFragment,
    private val item: Category,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        BaseBindingFragment.navigateSafely(fragment, HomeToCategoryDetailDirections(item.name))
    }
}
