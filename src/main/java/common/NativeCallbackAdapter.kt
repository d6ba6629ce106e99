package common

import android.content.Context
import app.ads2.AdConfig3
import app.ads2.NativeAdManager
import app.nativeads.CemNativeAdView
import com.norribex.admodule.data.PlacementItem
import extensions.findAdUnits
import extensions.findPlacement
import listeners.NativeLoadCallback
import loader.LoadResultListener

/**
 * Native load result for a full-screen native screen: the ad is kept under the placement key and
 * handed to the callback. Kind 7 falls back once to the backup native placement; kind 8 is that
 * backup load.
 */
class NativeCallbackAdapter(
    private val callback: NativeLoadCallback,
    private val manager: NativeAdManager,
    private val placementItem: PlacementItem,
    private val configManager: AdConfig3,
    private val context: Context,
    private val placementKey: String,
    private val kind: Int,
) : LoadResultListener {

    override fun onLoaded(placement: String?, ad: Any) {
        val nativeAd = ad as CemNativeAdView
        manager.nativeViews.put(placementKey, nativeAd)?.takeIf { it !== nativeAd }?.destroy()
        callback.onLoaded(nativeAd)
    }

    override fun onLoadFailed(error: String) {
        val backup = placementItem.backupAdmob
        val backupItem = configManager.adManager()?.findPlacement(backup.backNativePlacement)
        val units = backupItem?.let { configManager.adManager()?.findAdUnits(it.adsUnit) }
        if (kind == 7 && backup.backupEnable && backupItem != null && units != null) {
            manager.loadNative(context, placementKey, units.toMutableList(),
                NativeCallbackAdapter(callback, manager, backupItem, configManager, context, placementKey, 8))
        } else {
            callback.fail(error)
        }
    }
}
