/*
 * Load outcome of one native ad: the loaded view, or an error message.
 */
package callbacks

import app.nativeads.CemNativeAdView

interface NativeLoadListener {
    fun onAdLoaded(ad: CemNativeAdView)
    fun onError(error: String)
}
