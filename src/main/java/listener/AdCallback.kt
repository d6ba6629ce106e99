package listener

import com.norribex.admodule.enums.AdNetwork

/** Listener of one interstitial show; onAdClosed means the ad is over (dismissed or none). */
interface AdCallback {
    fun onAdClosed(network: AdNetwork)
    fun onAdFailed(error: String)
    fun onAdClicked()
    fun onAdShown(network: AdNetwork)
}
