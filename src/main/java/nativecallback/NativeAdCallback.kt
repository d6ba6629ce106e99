package nativecallback

import app.nativeads.CemNativeAdView

interface NativeAdCallback {
    fun onAdFailed(p: String)
    fun onAdLoaded(cemNativeAdView: CemNativeAdView)
}
