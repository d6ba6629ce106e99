/*
 * Offers one entry point for interstitial and native ads: each call reads settings from AdConfig3
 * and hands the work to the singleton InterstitialManager or NativeAdManager. init must run first,
 * because it stores a weak reference to the application context and loads AdConfig3, and
 * getContext, checkInitialized and loadNativeAd depend on that reference. The show and load paths
 * check the global switch, the ad configuration, the placement and its enable flag in turn, and
 * end early through the callback when a check fails. Native views and reload timers live in
 * NativeAdManager maps keyed by placement key or ad-unit key.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.util.Log
import callbacks.ShowCallback
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import common.NativeCallbackAdapter
import extensions.findAdUnits
import extensions.findPlacement
import app.nativeads.CemNativeAdView
import app.nativeads.InterstitialLoader
import java.lang.ref.WeakReference
import listeners.NativeLoadCallback

object AdManagerExt {
    /**
     * The reference is weak so this object does not keep the context alive. getContext
     * dereferences this field without a null check, so init must have set it first.
     */
    var contextRef: WeakReference<Context>? = null
    val TAG = AdManagerExt::class.java.simpleName

    /**
     * Each read fetches the singleton again instead of caching it, and the function forms below
     * return the same values.
     */
    val interstitialManager: InterstitialManager
        get() = InterstitialManager.getInstance()

    val nativeManager: NativeAdManager
        get() = NativeAdManager.getInstance()

    fun interstitialManager(): InterstitialManager = interstitialManager
    fun nativeManager(): NativeAdManager = nativeManager

    /** Keeps the application context and reads the ad settings. */
    fun init(context: Context) {
        contextRef = WeakReference(context.applicationContext)
        AdConfig3.init(context)
    }

    /**
     * Does nothing while native ads are disabled. Otherwise it cancels the placement's pending
     * timer callbacks before touching its view.
     */
    fun clearPlacement(placementKey: String) {
        val manager = nativeManager
        val configManager = AdConfig3
        if (!manager.isEnabled(configManager)) return

        val map = manager.nativeViews
        manager.timers[placementKey]?.removeCallbacksAndMessages(null)

        // An unknown placement or a missing ad configuration yields an empty ad-unit key.
        val item = configManager.adManager()?.findPlacement(placementKey)
        val adsUnit = item?.adsUnit ?: ""
        // The view may be stored under the placement key or under its ad-unit key. The placement
        // key is tried first, and both entries are removed afterwards so neither lingers.
        val view = listOf(placementKey, adsUnit)
            .firstNotNullOfOrNull { map[it] }
        view?.destroy()

        map.remove(placementKey)
        map.remove(item?.adsUnit)
    }

    /**
     * A null placement gets a 24 dp default without consulting the native manager.
     */
    fun closeIconSizeDp(placement: String?, cemNativeAdView: CemNativeAdView?): Int =
        if (placement == null) 24 else nativeManager.closeIconSizeDp(
            placement,
            AdConfig3,
            cemNativeAdView
        )

    fun isAdEnabled(): Boolean {
        // This is true while an interstitial is showing or an AudioFocusHolder ad is loaded or
        // loading.
        return interstitialManager.isAdShowing()
                || AudioFocusHolder.isLoaded
                || AudioFocusHolder.isLoading()
    }

    fun showInterstitial(activity: Activity, placementKey: String, callback: () -> Unit) {
        val manager = interstitialManager
        val configManager = AdConfig3
        // Each early exit below completes this callback with ADMOB, so a disabled or unconfigured
        // placement still ends through the caller's callback.
        val showCallback = ShowCallback(callback, 9)

        if (!configManager.isEnabled()) {
            Log.d(
                "CemInterstitialManager",
                "showAds enable: ${configManager.isEnabled()}"
            )
            showCallback.complete(AdNetwork.ADMOB)
            return
        }

        if (configManager.adManager() == null) {
            Log.d(
                "CemInterstitialManager",
                "showAds enable: ${configManager.isEnabled()}"
            )
            showCallback.complete(AdNetwork.ADMOB)
            return
        }

        val adCfg = configManager.adManager()!!.findPlacement(placementKey)
        if (adCfg == null) {
            showCallback.complete(AdNetwork.ADMOB)
            return
        }

        if (!adCfg.enable) {
            showCallback.complete(AdNetwork.ADMOB)
            return
        }

        val adManager = configManager.adManager()!!

        // The ad shows when the placement bypasses the interval or enough time has passed since
        // the last show. For example, with an interval of 30000 and a last show 10000 ms ago,
        // neither holds and the call fails with "not time to show".
        if (adCfg.showDirect ||
            System.currentTimeMillis() - manager.lastShownTime >= adManager.getAdInterval()) {
            if (adCfg.showNative) {
                manager.showNativeInter(activity, "inter_native", adCfg, configManager, showCallback)
            } else {
                // Loaders are keyed by ad-unit key, falling back to the placement key when the
                // placement names no unit.
                val currentLoader = manager.getLoaders()[adCfg.adsUnit ?: placementKey]
                if (currentLoader != null) {
                    currentLoader.showAd(
                        activity,
                        PlacementAdListener(showCallback, manager, activity, configManager, adCfg, placementKey, false)
                    )
                } else {
                    val unitId = adCfg.adsUnit ?: ""

                    val adUnitItemList = configManager.adManager()?.adUnitList?.get(unitId)
                    val unit = adUnitItemList?.first()

                    // With no ready loader, a new load starts if the unit's first entry allows
                    // reloading, but this request still goes on to the backup path rather than
                    // waiting for that load.
                    if (unit != null && unit.allowReLoad) {
                        manager.loadInterstitial(activity.applicationContext, placementKey, configManager, null)
                    }

                    var backupLoader: InterstitialLoader? = null

                    val backup = adCfg.backupAdmob
                    if (!backup.backupEnable) {
                        showCallback.complete(AdNetwork.ADMOB)
                    } else {
                        val backPlacement = backup.backInterPlacement
                        if (backPlacement == "inter_native_backup") {
                            manager.showNativeInter(activity, "inter_native_backup", adCfg, configManager, showCallback)
                        } else {
                            val backAdManager = configManager.adManager()
                            if (backAdManager != null) {
                                val backCfg = backAdManager.findPlacement(backPlacement)
                                val loaders = manager.getLoaders()
                                // The backup loader lookup tries three keys in order: the backup
                                // placement key, the backup placement's ad-unit key, then that
                                // placement's own backup placement key.
                                backupLoader = loaders[backPlacement]

                                if (backupLoader == null) {
                                    backupLoader = loaders[backCfg?.adsUnit]
                                    if (backupLoader == null) {
                                        backupLoader = loaders[backCfg?.backupAdmob?.backInterPlacement]
                                    }
                                }
                            }

                            if (backupLoader == null) {
                                // timeReload is in seconds. For example, 5 gives a 5000 ms delay
                                // before AdReloadAction with index 0 loads the backup placement,
                                // while the caller's callback completes at once.
                                val reloadMs = backup.timeReload * 1000L
                                InterstitialManager.schedule(
                                    reloadMs,
                                    AdReloadAction(manager, activity, adCfg, configManager, 0)
                                )
                                showCallback.complete(AdNetwork.ADMOB)
                            } else {
                                // The final true marks a backup show, where the primary loader
                                // above passes false.
                                backupLoader.showAd(
                                    activity,
                                    PlacementAdListener(showCallback, manager, activity, configManager, adCfg, placementKey, true)
                                )
                            }
                        }
                    }
                }
            }
        } else {
            showCallback.fail("not time to show")
        }
    }

    fun preloadNative(placement: String?, force: Boolean) {
        if (placement == null) return
        nativeManager.preload(placement, force)
    }

    fun checkInitialized() {
        if (getContext() == null) {
            throw IllegalStateException(
                "AdManagerExt is not initialized. Call init(app) first to Application."
            )
        }
    }

    /**
     * Returns null once the weak reference has been cleared, which is why callers that need a
     * context check it or assert it.
     */
    fun getContext(): Context? = contextRef!!.get()

    fun getPlacementItem(placement: String?): PlacementItem? =
        AdConfig3.adManager()?.placementList?.get(placement)

    fun loadNativeAd(placementKey: String, callback: NativeLoadCallback) {
        // Throws IllegalStateException when getContext returns null, before any callback is
        // touched.
        checkInitialized()
        val manager = nativeManager
        val context = getContext()!!
        val configManager = AdConfig3

        if (!manager.isEnabled(configManager)) {
            callback.fail("Load native on ad disabled")
            return
        }

        val adsCfg = configManager.adManager()!!.findPlacement(placementKey)
        if (adsCfg == null) {
            callback.fail("Load native on no ad config")
            return
        }

        if (!adsCfg.enable) {
            callback.fail("Load native on no ad config")
            return
        }

        // A null unit list fails the callback. Otherwise a mutable copy of the list goes to the
        // native manager, and the adapter wraps the caller's callback together with the placement,
        // configuration and context.
        val units = configManager.adManager()!!.findAdUnits(adsCfg.adsUnit)
        if (units == null) {
            callback.fail("adUnitItemList null")
        } else {
            manager.loadNative(
                context,
                placementKey,
                units.toMutableList(),
                NativeCallbackAdapter(callback, manager, adsCfg, configManager, context, placementKey, 7)
            )
        }
    }
}
