/*
 * Passes AdMob full-screen events on to the app's managers and listeners, with kind choosing the
 * types used. For the app-open ad it tracks whether the ad is showing and when it was last shown,
 * and on dismissal or a failed show it clears the ad and reloads. For an interstitial it clears
 * the held ad and forwards each event.
 */
package com.google.ads.mediation

import app.ads.manager.AppOpenManager
import app.ads.manager.InterstitialManager
import app.ads2.PlacementAdListener
import callbacks.AdCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.norribex.admodule.enums.AdNetwork

/**
 * Full-screen content callback of the app's own ads (R8 put it in this package). Kind 1 is the
 * app-open ad (manager = AppOpenManager, callback = AdCallback), kind 2 an interstitial
 * (manager = InterstitialManager, callback = PlacementAdListener).
 */
class FullScreenAdCallback(private val manager: Any, private val callback: Any?, private val kind: Int) : FullScreenContentCallback() {

    override fun onAdShowedFullScreenContent() {
        if (kind == 1) {
            val m = manager as AppOpenManager
            m.isShowing = true
            // Records when the show started, in epoch milliseconds.
            m.lastShowTime = System.currentTimeMillis()
            (callback as AdCallback?)?.onAdShown(AdNetwork.ADMOB)
        } else {
            (callback as PlacementAdListener).onAdShown(AdNetwork.ADMOB)
        }
    }

    override fun onAdDismissedFullScreenContent() {
        if (kind == 1) {
            val m = manager as AppOpenManager
            // Cleared before the reload, because a full-screen AdMob ad can be shown only once.
            m.appOpenAd = null
            m.isShowing = false
            (callback as AdCallback?)?.onAdDismissed(AdNetwork.ADMOB)
            // The reload starts only after the callback has heard the dismissal.
            m.reload()
        } else {
            (manager as InterstitialManager).interstitialAd = null
            (callback as PlacementAdListener).onAdClosed(AdNetwork.ADMOB)
        }
    }

    /**
     * Same cleanup as for a dismissal, except the listener gets the error message.
     */
    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        if (kind == 1) {
            val m = manager as AppOpenManager
            m.appOpenAd = null
            m.isShowing = false
            (callback as AdCallback?)?.onAdFailed(error.message)
            m.reload()
        } else {
            (manager as InterstitialManager).interstitialAd = null
            (callback as PlacementAdListener).onAdFailed(error.message)
        }
    }

    override fun onAdClicked() {
        // App-open clicks are not forwarded, because AdCallback has no click hook.
        if (kind != 1) (callback as PlacementAdListener).onAdClicked()
    }
}
