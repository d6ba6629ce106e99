package app.nativeads

import android.content.Context
import callbacks.NativeAdClickCallback
import callbacks.NativeLoadListener
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.manager.CustomNativeView

/** One native ad of some network: load it, show it in a CustomNativeView, destroy it. */
interface CemNativeAdView {
    fun loadAd(context: Context, adListener: NativeLoadListener?): CemNativeAdView
    fun getNetwork(): AdNetwork
    fun showAd(nativeAdView: CustomNativeView, showCallback: NativeAdClickCallback?)
    fun destroy()
}
