/*
 * Listener for a shown native ad: a click, or an error message.
 */
package callbacks

interface NativeAdClickCallback {
    fun onAdClicked()
    fun onError(error: String)
}
