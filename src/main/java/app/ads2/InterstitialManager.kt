/*
 * Keeps the interstitial state in one lazily built instance: loaded loaders keyed by unit-list
 * key, the showing flag and the last show time. loadInterstitial looks up the placement and its
 * units in AdConfig3 and hands them to loadAds. loadAds blocks duplicate loads through the loading
 * map it shares with WaterfallAdLoader. showNativeInter instead starts a separate activity for a
 * native ad and hears its shown, dismissed and failed events through the callback it places in
 * AudioFocusHolder.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.nativeads.CemNativeAdView
import app.nativeads.InterstitialLoader
import callback.PlacementCallback
import callbacks.ShowCallback
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.view.NativeShowFakeActivity
import extensions.findAdUnits
import extensions.findPlacement
import loader.LoadResultListener

/**
 * Interstitial state shared by every placement: loaded interstitials keyed by unit-list key, the
 * showing flag and the last show time (for the interval).
 */
class InterstitialManager private constructor() {
    var isShowing = false
    var lastShownTime = 0L
    var nativeAd: CemNativeAdView? = null
    var pending: ShowCallback? = null
    val loadedAds: MutableMap<String?, InterstitialLoader> = HashMap()
    /**
     * Returns WaterfallAdLoader.INSTANCE's own map, so entries made here are seen there and the
     * other way round.
     */
    val loadingUnits: HashMap<String, Any> get() = WaterfallAdLoader.INSTANCE.loadingUnits

    fun isAdShowing(): Boolean = isShowing

    fun getLoaders(): Map<String?, InterstitialLoader> = loadedAds

    /** Loads a unit list (first unit, then the next on failure) and keeps the loaded ad under unitKey. */
    fun loadAds(context: Context, unitKey: String, units: MutableList<AdUnitItem>, listener: LoadResultListener?) {
        // A key that is already loading returns at once without calling the listener. The key is
        // removed on either outcome below, so a later call can retry.
        if (loadingUnits.containsKey(unitKey)) return
        loadingUnits[unitKey] = true
        // The list is copied, so the loader walks its own list and not the caller's.
        WaterfallAdLoader.INSTANCE.loadAd(context, unitKey, ArrayList(units), object : LoadResultListener {
            override fun onLoaded(placement: String?, ad: Any) {
                loadingUnits.remove(unitKey)
                // A newer load for the same key replaces the stored loader.
                loadedAds[unitKey] = ad as InterstitialLoader
                listener?.onLoaded(placement, ad)
            }

            override fun onLoadFailed(error: String) {
                loadingUnits.remove(unitKey)
                listener?.onLoadFailed(error)
            }
        })
    }

    fun loadInterstitial(context: Context, placementKey: String, configManager: AdConfig3, listener: LoadResultListener?) {
        val item = configManager.adManager()?.findPlacement(placementKey)
        val units = item?.let { configManager.adManager()?.findAdUnits(it.adsUnit) }
        // Fails through the listener when ads are off, the placement is missing or disabled, or it
        // has no units. For example, a disabled placement never starts a load.
        if (!configManager.isAdsEnabled() || item == null || !item.enable || units.isNullOrEmpty()) {
            listener?.onLoadFailed("no interstitial for $placementKey")
            return
        }
        loadAds(context, item.adsUnit, units.toMutableList(), listener)
    }

    /** Loads the placement; the listener (which holds the activity) shows it. */
    fun loadAndShow(context: Context, placementKey: String, configManager: AdConfig3, listener: LoadResultListener) =
        loadInterstitial(context, placementKey, configManager, listener)

    /** Native ad as an interstitial: NativeShowFakeActivity reports shown/dismissed through AudioFocusHolder. */
    fun showNativeInter(activity: Activity, placementKey: String, item: PlacementItem, configManager: AdConfig3, callback: ShowCallback) {
        // A failure clears pending; a dismissal leaves it set and hands the callback to
        // AdReloadAction.
        pending = callback
        AudioFocusHolder.adCallback = object : PlacementCallback {
            override fun onAdShown(network: AdNetwork) {
                isShowing = true
                lastShownTime = System.currentTimeMillis()
            }

            override fun onAdDismissed(network: AdNetwork) {
                isShowing = false
                // Clearing the shared callback keeps a later native screen's events from reaching
                // this placement.
                AudioFocusHolder.adCallback = null
                AdReloadAction(this@InterstitialManager, configManager, callback, network).invoke()
            }

            override fun onAdFailed(error: String) {
                isShowing = false
                AudioFocusHolder.adCallback = null
                pending = null
                callback.fail(error)
            }
        }
        activity.startActivity(Intent(activity, NativeShowFakeActivity::class.java).putExtra("placement_key", placementKey))
    }

    companion object {
        private const val TAG = "CemInterstitialManager"
        /**
         * Uses a main-looper handler, so scheduled actions run on the UI thread after the delay.
         */
        private val handler = Handler(Looper.getMainLooper())
        private val sharedInstance: InterstitialManager by lazy { InterstitialManager() }

        @JvmStatic
        fun getInstance(): InterstitialManager = sharedInstance

        fun canLoadAds(configManager: AdConfig3, activity: Activity?): Boolean = configManager.isAdsEnabled()

        fun schedule(delayMs: Long, action: () -> Any) {
            handler.postDelayed({ action() }, delayMs)
        }

        fun notifyShown(manager: InterstitialManager, activity: Activity, configManager: AdConfig3, placement: PlacementItem, callback: PlacementCallback, network: AdNetwork) {
            Log.d(TAG, "shown ${placement.adsUnit} on $network")
        }
    }
}
