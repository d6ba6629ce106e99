/*
 * Fits a NativeAd that is set from outside into the CemNativeAdView contract. loadAd loads nothing
 * and returns the same object, so nativeAd must be assigned before showAd. showAd binds that ad
 * into the view's inner NativeAdView, and destroy releases it.
 */
package nativeads

import android.content.Context
import app.ads.manager.NativeManager
import app.nativeads.CemNativeAdView
import callbacks.NativeAdClickCallback
import callbacks.NativeLoadListener
import com.google.android.gms.ads.nativead.NativeAd
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.manager.CustomNativeView

/** An AdMob native ad already loaded, shown as NativeManager shows its own. */
class NativeAdItem : CemNativeAdView {
    var nativeAd: NativeAd? = null

    override fun loadAd(context: Context, adListener: NativeLoadListener?): CemNativeAdView = this

    override fun getNetwork(): AdNetwork = AdNetwork.ADMOB

    override fun showAd(nativeAdView: CustomNativeView, showCallback: NativeAdClickCallback?) {
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val ad = nativeAd
        val adView = nativeAdView.getNativeAdView()
        if (ad == null || adView == null) {
            showCallback?.onError("NativeAdView is null")
            return
        }
        // The asset views are filled before setNativeAd registers the ad with the view.
        NativeManager.bindNativeAdView(adView, nativeAdView, ad)
        adView.setNativeAd(ad)
    }

    override fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }
}
