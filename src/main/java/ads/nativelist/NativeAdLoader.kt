package ads.nativelist

import com.norribex.airhorn.ad_support.MyNativeView
import kotlinx.coroutines.CoroutineScope

/** Loads the categories grid's native ad cell ("native_list", screen "TabPrankFragment"). */
class NativeAdLoader(
    private val fragment: NativeListFragment,
    private val view: MyNativeView,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adViewModel.loadNativeAd(view, "native_list", "TabPrankFragment")
    }
}
