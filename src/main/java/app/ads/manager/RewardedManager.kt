/*
 * Holds one rewarded unit id and starts its load. RewardedLoadCallback writes the loaded ad into
 * rewardedAd, and an empty id fails at once with a message.
 */
package app.ads.manager

import callbacks.WaterfallLoadCallback
import android.content.Context
import app.nativeads.RewardedLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd

class RewardedManager(val adUnitId: String?) : RewardedLoader {
    companion object {
        val TAG: String = "CemRewardedManager"
    }

    var rewardedAd: RewardedAd? = null

    override fun loadAd(context: Context, callback: WaterfallLoadCallback): RewardedLoader {
        if (!adUnitId.isNullOrEmpty()) {
            // Unlike the interstitial path, the id is passed untrimmed and the given context is
            // used as it is.
            RewardedAd.load(
                context,
                adUnitId,
                AdRequest.Builder().build(),
                RewardedLoadCallback(this, callback)
            )
        } else {
            callback.onRewardedFailed("adUnit null")
        }
        return this
    }
}
