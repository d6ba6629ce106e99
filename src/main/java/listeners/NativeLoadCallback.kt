package listeners

import app.nativeads.CemNativeAdView

/** Result of loading a native ad for a full-screen native screen. */
fun interface NativeLoadCallback {
    fun onLoaded(ad: CemNativeAdView)
    fun fail(error: String) {}
}
