package ads.nativelist

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.norribex.airhorn.ad_support.MyNativeView
import interstitial.InterstitialCallback
import model.Category

// Kind 0 handles an item click, any other kind a native ad load request.
class ClickActionHandler(
    private val fragment: NativeListFragment,
    private val kind: Int
) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Kind 0 casts its argument to Category and any other kind to MyNativeView; a mismatched
        // argument throws.
        when (kind) {
            0 -> {
                val item = p1 as Category
                val adViewModel = fragment.adViewModel
                val hostActivity = fragment.activity

                adViewModel.showInterstitial(hostActivity, "inter_home", InterstitialCallback(fragment,
                    item, 1))
            }

            else -> {
                val nativeView = p1 as MyNativeView
                // The load runs in the view lifecycle scope, so it is cancelled when the view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope
                    .launch(block = NativeAdLoader(fragment, nativeView, null))
            }
        }
    }
}
