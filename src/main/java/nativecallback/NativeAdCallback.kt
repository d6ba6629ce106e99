/*
 * Reports the outcome of a native ad load: error text or the loaded view.
 */
package nativecallback

import app.nativeads.CemNativeAdView

interface NativeAdCallback {
    fun onAdFailed(error: String)
    fun onAdLoaded(cemNativeAdView: CemNativeAdView)
}
