/*
 * Handles the result of an interstitial load for one InterstitialManager. On success it attaches a
 * paid-event listener, stores the ad on the manager and reports the manager to the waterfall
 * callback. On failure it clears the stored ad and passes the message and code on as an
 * AdLoadFailure.
 */
package app.ads.manager

import callbacks.CallbackDispatcher
import callbacks.WaterfallLoadCallback
import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import loader.AdLoadFailure

class InterstitialLoadCallback(
    private val manager: InterstitialManager,
    private val callback: WaterfallLoadCallback
) : InterstitialAdLoadCallback() {
    override fun onAdLoaded(ad: InterstitialAd) {
        ad.onPaidEventListener = CallbackDispatcher(ad, 26)
        manager.interstitialAd = ad
        val mediation = ad.responseInfo.mediationAdapterClassName
        Log.d(
            "CemInterstitialManager",
            "onAdLoaded:${manager.adUnitId}  $mediation"
        )
        callback.onInterstitialLoaded(manager)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("CemInterstitialManager", "load: onLoadFailed ${manager.adUnitId}")
        // Clearing the field makes a later showAd fall through to onAdClosed instead of showing an
        // older ad.
        manager.interstitialAd = null
        callback.onInterstitialFailed(AdLoadFailure(error.message, error.code))


    }
}
