/*
 * Loads and shows one interstitial unit. loadAd starts the request with an
 * InterstitialLoadCallback, which fills interstitialAd. showAd shows the ad only once that field
 * is set; otherwise it answers the listener at once with onAdClosed.
 */
package app.ads.manager

import callbacks.WaterfallLoadCallback
import android.app.Activity
import android.content.Context
import app.ads2.PlacementAdListener
import app.nativeads.InterstitialLoader
import com.norribex.admodule.enums.AdNetwork
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import loader.AdLoadFailure
import kotlin.text.trim

class InterstitialManager(val adUnitId: String?) : InterstitialLoader {

    var interstitialAd: InterstitialAd? = null
    override fun loadAd(context: Context, callback: WaterfallLoadCallback): InterstitialLoader {
        // A null or empty id fails at once with code -1 and no request. Otherwise the id is
        // trimmed, so surrounding spaces do not reach the SDK.
        if (!adUnitId.isNullOrEmpty()) {
            InterstitialAd.load(
                context.applicationContext,
                adUnitId.trim(),
                AdRequest.Builder().build(),
                InterstitialLoadCallback(this, callback)
            )
        } else {
            callback.onInterstitialFailed(AdLoadFailure("unitId null", -1))
        }
        // Returns before the load finishes; the outcome arrives only through the callback.
        return this
    }

    override fun showAd(activity: Activity, adListener: PlacementAdListener) {
        // Show the ad if it's ready, otherwise report back to the listener at once.
        if (interstitialAd != null && !adUnitId.isNullOrEmpty()) {

            // The full-screen callback is set before show so that events from this display reach
            // adListener.
            interstitialAd?.fullScreenContentCallback =
                com.google.ads.mediation.FullScreenAdCallback(this, adListener, 2)
            interstitialAd?.show(activity)
        } else {
            adListener.onAdClosed(AdNetwork.ADMOB)
        }
    }

}
