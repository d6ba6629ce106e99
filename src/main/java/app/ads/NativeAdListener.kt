/*
 * Receives load, failure and click events from the loader built in AppLovinNativeAd.loadAd. A
 * successful load stores the MaxAd on the owner before notifying the callback, so the callback can
 * call showAd right away. Clicks go to the owner's clickCallback.
 */
package app.ads

import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView
import callbacks.NativeLoadListener

class NativeAdListener(
    val owner: AppLovinNativeAd,
    val callback: NativeLoadListener?
) : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, ad)
        Log.d("TAG", "onNativeAdLoaded: ${ad.networkName}")
        owner.nativeAd = ad
        callback?.onAdLoaded(owner)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, error)
        Log.d(AppLovinNativeAd.TAG, "onNativeAdLoadFailed: ${error.message}")
        // The callback is optional; without one, the failure is only logged.
        callback?.onError(error.message)
    }


    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        // Null before any showAd and after destroy, so such clicks reach no callback.
        owner.clickCallback?.onAdClicked()
    }
}
