/*
 * Holds the native ads in one lazily built instance: loaded views by placement or unit-list key in
 * nativeViews, and load state per screen in screenStates. Every load goes through
 * WaterfallAdLoader. loadAndShow fills a screen's view and falls back once to a backup placement.
 * preload and loadAds fill the cache ahead of time, and getCachedAd and showAd read and place
 * cached ads. Replacing a cached view with a different one destroys the old one.
 */
package app.ads2

import android.content.Context
import android.os.Handler
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.nativeads.CemNativeAdView
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.data.StateAdLoaded
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.ad_support.MyNativeView
import extensions.findAdUnits
import extensions.findPlacement
import extensions.hide
import extensions.show
import loader.LoadResultListener
import nativecallback.NativeAdCallback

/**
 * Native ads of the screens: loaded ads by placement key (nativeViews), load state by screen
 * name (screenStates).
 */
class NativeAdManager private constructor() {
    val nativeViews: MutableMap<String?, CemNativeAdView> = HashMap()
    /**
     * loadedAds and handlers are the same maps as nativeViews and timers, not copies.
     */
    val loadedAds: MutableMap<String?, CemNativeAdView> get() = nativeViews
    val timers: MutableMap<String, Handler> = HashMap()
    val handlers: MutableMap<String, Handler> get() = timers
    val requests: MutableMap<String, Any> = HashMap()
    val screenStates: MutableMap<String, StateAdLoaded> = HashMap()

    fun isEnabled(configManager: AdConfig3): Boolean = configManager.isAdsEnabled()

    /** Close-icon size in dp of a full-screen native placement. */
    fun closeIconSizeDp(placement: String, configManager: AdConfig3, ad: CemNativeAdView?): Int =
        configManager.adManager()?.findPlacement(placement)?.nativeConfig?.iconSize?.firstOrNull() ?: 24

    fun loadNative(context: Context, placementKey: String, units: MutableList<AdUnitItem>, listener: LoadResultListener) =
        WaterfallAdLoader.INSTANCE.loadAd(context, placementKey, ArrayList(units), listener)

    /** Loads into a screen slot; on failure tries the backup placement once, then hides the slot. */
    fun loadAndShow(
        context: Context, placementKey: String, units: MutableList<AdUnitItem>, nameScreen: String,
        view: MyNativeView, configManager: AdConfig3, callback: NativeAdCallback?
    ) {
        // One state object per screen name is reused across loads. isLoaded is reset so readers
        // see this load as pending.
        val state = screenStates.getOrPut(nameScreen) { StateAdLoaded() }
        state.isLoaded = false
        loadNative(context, placementKey, units, object : LoadResultListener {
            // The flag lives on the listener because this same object is passed in again for the
            // backup load, which limits the fallback to one try.
            var triedBackup = false

            override fun onLoaded(placement: String?, ad: Any) {
                val nativeAd = ad as CemNativeAdView
                // Replacing the cached ad destroys the previous one, unless it is the same object
                // and so still in use.
                nativeViews.put(placementKey, nativeAd)?.takeIf { it !== nativeAd }?.destroy()
                state.timeLoaded = System.currentTimeMillis()
                state.isLoaded = true
                state.isShown = true
                nativeAd.showAd(view, null)
                view.show()
                callback?.onAdLoaded(nativeAd)
            }

            override fun onLoadFailed(error: String) {
                // The backup is looked up only when the placement's backupAdmob has backupEnable
                // set. Its units are loaded, but the result is still stored under the original
                // placementKey.
                val item = configManager.adManager()?.findPlacement(placementKey)
                val backupItem = item?.backupAdmob?.takeIf { it.backupEnable }
                    ?.let { configManager.adManager()?.findPlacement(it.backNativePlacement) }
                val backupUnits = backupItem?.let { configManager.adManager()?.findAdUnits(it.adsUnit) }
                // Example: on the first failure with backup units, those units load with this
                // listener. On the second failure triedBackup is already true, so the slot is
                // hidden and the callback fails.
                if (!triedBackup && backupUnits != null) {
                    triedBackup = true
                    loadNative(context, placementKey, backupUnits.toMutableList(), this)
                    return
                }
                Log.d(TAG, "native $placementKey failed: $error")
                // isLoaded is set after a failure too, marking the load as finished rather than
                // successful.
                state.isLoaded = true
                view.hide()
                callback?.onAdFailed(error)
            }
        })
    }

    /** Collapsible slot: the OmAdSession callback shows the ad or its backup. */
    fun loadCollapsible(activity: FragmentActivity, placementKey: String, units: MutableList<AdUnitItem>, callback: NativeAdCallback) {
        loadNative(activity, placementKey, units, object : LoadResultListener {
            override fun onLoaded(placement: String?, ad: Any) = callback.onAdLoaded(ad as CemNativeAdView)

            override fun onLoadFailed(error: String) = callback.onAdFailed(error)
        })
    }

    fun getCachedAd(placement: String?, configManager: AdConfig3?): CemNativeAdView? = nativeViews[placement]

    fun setShownState(nameScreen: String?, shown: Boolean) {
        // A null screen name returns before any state is created.
        val state = screenStates.getOrPut(nameScreen ?: return) { StateAdLoaded() }
        state.isShown = shown
        state.isLoaded = true
        if (shown) state.timeLoaded = System.currentTimeMillis()
    }

    fun showAd(
        activity: FragmentActivity?, placement: String?, ad: CemNativeAdView, container: FrameLayout?,
        configManager: AdConfig3?, placementItem: PlacementItem?
    ) {
        // Without an activity or a container, nothing is cached or shown.
        if (activity == null || container == null) return
        nativeViews.put(placement, ad)?.takeIf { it !== ad }?.destroy()
        val view = CustomNativeView(activity)
        view.placementItem = placementItem
        container.removeAllViews()
        container.addView(view)
        ad.showAd(view, null)
        container.show()
    }

    /** Loads a placement's ad ahead and keeps it under the placement key. */
    fun preload(activity: FragmentActivity?, placement: String?, configManager: AdConfig3?) {
        // Falls back to AdManagerExt's context when no activity is given, and stops when neither
        // exists.
        val context = activity ?: AdManagerExt.getContext() ?: return
        // Skips keys that are already cached, so a preload never replaces a ready ad. It reads the
        // AdConfig3 object directly.
        if (placement == null || nativeViews.containsKey(placement) || !AdConfig3.isAdsEnabled()) return
        val item = AdConfig3.adManager()?.findPlacement(placement) ?: return
        val units = AdConfig3.adManager()?.findAdUnits(item.adsUnit) ?: return
        loadNative(context, placement, units.toMutableList(), object : LoadResultListener {
            override fun onLoaded(placement: String?, ad: Any) {
                nativeViews.put(placement, ad as CemNativeAdView)?.destroy()
            }

            override fun onLoadFailed(error: String) {
                Log.d(TAG, "preload $placement failed: $error")
            }
        })
    }

    fun preload(placement: String, force: Boolean) {
        // force drops and destroys the cached ad first, so the containsKey check in preload lets
        // the new load through.
        if (force) nativeViews.remove(placement)?.destroy()
        preload(null, placement, AdConfig3)
    }

    /** Preload of a native unit list, kept under the unit-list key. */
    fun loadAds(context: Context, key: String, configManager: AdConfig3, listener: LoadResultListener?) {
        val units = configManager.adManager()?.findAdUnits(key)
        // With no units, ads off, or an ad already cached under the key, it returns without
        // calling the listener.
        if (units.isNullOrEmpty() || !configManager.isAdsEnabled() || nativeViews.containsKey(key)) return
        loadNative(context, key, units.toMutableList(), object : LoadResultListener {
            override fun onLoaded(placement: String?, ad: Any) {
                nativeViews.put(key, ad as CemNativeAdView)?.destroy()
                listener?.onLoaded(placement, ad)
            }

            override fun onLoadFailed(error: String) {
                listener?.onLoadFailed(error)
            }
        })
    }

    companion object {
        const val TAG = "p"
        private val sharedInstance: NativeAdManager by lazy { NativeAdManager() }

        @JvmStatic
        fun getInstance(): NativeAdManager = sharedInstance

        fun canShowAds(configManager: AdConfig3): Boolean = configManager.isAdsEnabled()
    }
}
