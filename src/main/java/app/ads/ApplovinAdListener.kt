/*
 * Forwards AppLovin MAX ad display, hide, click and display-failure events to an AdCallback,
 * tagging shown and closed events with the APPLOVIN network. It clears the holder's ad when the ad
 * is hidden. Load success and load failure are not forwarded.
 */
package app.ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.norribex.admodule.enums.AdNetwork
import listener.AdCallback

class ApplovinAdListener(
    val type: Int,
    val holder: AdHolder,
    val callback: AdCallback
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
        callback.onAdShown(AdNetwork.APPLOVIN)
    }

    override fun onAdHidden(ad: MaxAd) {
        // Cleared before onAdClosed, so the callback already sees an empty holder.
        holder.ad = null
        callback.onAdClosed(AdNetwork.APPLOVIN)
    }

    override fun onAdClicked(ad: MaxAd) {
        callback.onAdClicked()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        callback.onAdFailed(error.message)
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }


}
