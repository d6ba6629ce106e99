package callback

import com.norribex.admodule.enums.AdNetwork

/** What the caller of a full-screen ad hears: shown, then dismissed, or failed. */
interface PlacementCallback {
    fun onAdShown(network: AdNetwork)
    fun onAdDismissed(network: AdNetwork)
    fun onAdFailed(error: String)
}
