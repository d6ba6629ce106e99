/*
 * Passes RewardedAd load results to a WaterfallLoadCallback for one RewardedLoader. The only
 * public constructor takes a RewardedManager and selects mode 0. In that mode a loaded ad gets a
 * paid-event listener, is stored on the manager and then reported, while a failure passes just the
 * error message on.
 */
package app.ads.manager

import callbacks.CallbackDispatcher
import callbacks.WaterfallLoadCallback
import android.util.Log
import app.nativeads.RewardedLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

// mode 0 serves RewardedManager; mode 1 is for a loader without a paid-event listener.
class RewardedLoadCallback private constructor(
    private val mode: Int,
    private val callback: WaterfallLoadCallback,
    private val adLoader: RewardedLoader
) : RewardedAdLoadCallback() {
    constructor(manager: RewardedManager, callback: WaterfallLoadCallback) : this(0, callback, manager)

    override fun onAdLoaded(ad: RewardedAd) {
        when (mode) {
            0 -> {
                val mediation = ad.responseInfo.mediationAdapterClassName
                Log.d(RewardedManager.TAG, "onAdLoaded: $mediation")
                // The listener is attached before the ad is stored, so it is in place before the
                // waterfall learns of the ad.
                ad.onPaidEventListener = CallbackDispatcher(ad, 27)
                // The loaded ad is kept on its loader for the show.
                (adLoader as RewardedManager).rewardedAd = ad
                callback.onRewardedLoaded(adLoader)
            }

            else -> {
                super.onAdLoaded(ad)
                callback.onRewardedLoaded(adLoader)
            }
        }
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (mode) {
            // Only the message reaches the waterfall; unlike the interstitial path, the error code
            // is dropped.
            0 -> callback.onRewardedFailed(adError.message)
            else -> {
                super.onAdFailedToLoad(adError)
                callback.onRewardedFailed(adError.message)
            }
        }
    }

}
