/*
 * Relays interstitial lifecycle events to a PlacementCallback while keeping the manager's showing
 * flag, last-shown time and loadingUnits set up to date. On close it removes the unit from
 * loadingUnits and then either schedules a delayed reload of the backup unit or reloads the
 * primary placement at once. After that it schedules the dismissal callback 300 ms later, unless a
 * native full-screen ad is ready.
 */
package app.ads2

import android.app.Activity
import callback.PlacementCallback
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import listener.AdCallback
import task.AdDismissedTask

class PlacementAdListener(
    val callback: PlacementCallback,
    val manager: InterstitialManager,
    val activity: Activity,
    val adProvider: AdConfig3,
    val placement: PlacementItem,
    val placementKey: String,
    val useBackup: Boolean,
) : AdCallback {
    override fun onAdClosed(network: AdNetwork) {
        manager.isShowing = false
        if (useBackup) {
            manager.loadingUnits.remove(placement.backupAdmob.backInterPlacement)
            // timeReload is counted in seconds, so a value of 5 becomes a 5000 ms delay before the
            // backup reload.
            InterstitialManager.schedule((placement.backupAdmob.timeReload * 1000).toLong(), AdReloadAction(manager, activity, placement, adProvider, 1))
        } else {
            // A null adsUnit looks up the empty key, and a missing list leaves adUnitItem null.
            val adUnits = adProvider.getAdManager()?.adUnitList?.get(placement.adsUnit ?: "")
            val adUnitItem = adUnits?.firstOrNull()
            manager.loadingUnits.remove(placement.adsUnit)
            // When there is no unit, or its flag is null, the value counts as false and nothing is
            // reloaded.
            if (adUnitItem?.allowReLoad ?: false) {
                // Reload the same placement right away so the next show has an ad ready
                manager.loadInterstitial(activity.applicationContext, placementKey, adProvider, null)
            }
        }
        // With a native full-screen ad held, the dismissal task is skipped, so the callback hears
        // no dismissal from this method.
        if (placement.nativeConfig.isNativeFullEnable && manager.nativeAd != null) return
        InterstitialManager.schedule(300, AdDismissedTask(manager, callback, network, 1))
    }

    override fun onAdFailed(error: String) {
        callback.onAdFailed(error)
        manager.isShowing = false
    }

    override fun onAdClicked() {
    }

    override fun onAdShown(network: AdNetwork) {
        callback.onAdShown(network)
        manager.lastShownTime = System.currentTimeMillis()
        manager.isShowing = true
        InterstitialManager.notifyShown(manager, activity, adProvider, placement, callback, network)
    }
}
