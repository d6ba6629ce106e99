package callbacks

import android.content.Context
import android.util.Log
import app.ads2.WaterfallAdLoader
import app.nativeads.CemNativeAdView
import app.nativeads.InterstitialLoader
import app.nativeads.RewardedLoader
import com.norribex.admodule.data.AdUnitItem
import loader.AdLoadFailure
import loader.LoadResultListener

/**
 * Load callback of one ad unit: a loaded ad goes to the caller; a failure drops the unit and
 * loads the next one of the list (the caller hears the failure once no unit is left).
 */
class WaterfallLoadCallback(
    private val adPlacement: String?,
    private val adUnitItem: AdUnitItem,
    private val callback: LoadResultListener,
    private val filterUnits: ArrayList<AdUnitItem>?,
    private val loader: WaterfallAdLoader,
    private val context: Context?,
    private val kind: Int,
) : NativeLoadListener {

    fun onInterstitialLoaded(ad: InterstitialLoader) = callback.onLoaded(adPlacement, ad)

    fun onInterstitialFailed(failure: AdLoadFailure) = loadNext(failure.message)

    fun onRewardedLoaded(ad: RewardedLoader) = callback.onLoaded(adPlacement, ad)

    fun onRewardedFailed(error: String) = loadNext(error)

    override fun onAdLoaded(ad: CemNativeAdView) = callback.onLoaded(adPlacement, ad)

    override fun onError(error: String) = loadNext(error)

    private fun loadNext(error: String) {
        Log.d(WaterfallAdLoader.TAG, "$adPlacement: ${adUnitItem.adUnit} failed: $error")
        filterUnits?.remove(adUnitItem)
        loader.loadAd(context, adPlacement, filterUnits, callback)
    }
}
