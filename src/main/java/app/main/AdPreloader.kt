/*
 * Walks the ad-unit map of the current config and starts a background load for each key whose
 * first unit config allows preloading, routing by ad type to the interstitial, app-open, native or
 * rewarded manager. Once that loop ends, it asks the interstitial manager to load and show the
 * "inter_splash" placement through a callback carrying the view model, activity and lambda passed
 * in. Everything goes through the view model's adManager, so while it is null nothing is preloaded
 * and no splash is requested.
 */
package app.main

import android.app.Activity
import android.util.Log
import app.ads2.AdConfig3
import app.ads2.AdManagerExt
import app.ads2.InterstitialManager
import app.ads2.RewardedManager
import callbacks.AdCallback
import com.norribex.admodule.manager.CemAppOpenManager
import extensions.findAdUnits

/**
 * Preload các ad unit có allowPreLoad, sau đó load inter splash.
 */
class AdPreloader(
    private val activity: Activity,
    private val viewModel: app.main.AdViewModel,
    private val callback: MainActivityLambda
) {

    /**
     * Must run in a coroutine; AdStateCollector launches it once the ready state turns true.
     * Requests start in map iteration order, and the splash request follows only after every
     * preload call in the loop has returned.
     */
    suspend fun collectPreloads() {
        //preload theo adunit config
        viewModel.adManager?.let { manager ->
            if (!AdConfig3.currentAdManager()?.adUnitList.isNullOrEmpty()) {
                // Each map entry is a key with a list of unit configs, and only the first config
                // decides whether and how that key preloads. A null or empty list is skipped.
                AdConfig3.currentAdManager()?.adUnitList!!.forEach { (key, value) ->
                    manager.checkInitialized()
                    value?.firstOrNull()?.let { item ->
                        if (item.allowPreLoad) {
                            Log.d(AdManagerExt.TAG, "preLoadAdsUnit: $item")
                            // Dispatch is on the adsType string, and "banner" and unknown types
                            // fall into empty branches that load nothing.
                            when (item.adsType) {

                                "inter" -> {
                                    val interstitialManager = AdManagerExt.interstitialManager()
                                    // Assumes the context is non-null once the manager is
                                    // initialized; a null here throws.
                                    val context = manager.getContext()!!
                                    val configManager = AdConfig3
                                    // Interstitial preloads pass three gates in turn: canLoadAds
                                    // with no placement, a unit list found for the key, then the
                                    // loaded cache. A key already in loadedAds is only logged, not
                                    // reloaded.
                                    if (InterstitialManager.canLoadAds(configManager, null)) {
                                        val config = configManager.currentAdManager()!!.findAdUnits(key)
                                        if (config != null) {
                                            val listAds = config.toMutableList()

                                            if (interstitialManager.loadedAds.containsKey(key)) {
                                                Log.d("CemInterstitialManager", "loadAds: ads exists")
                                            } else {
                                                interstitialManager.loadAds(
                                                    context,
                                                    key,
                                                    listAds,
                                                    AdCallback(interstitialManager, key, null, 25)
                                                )
                                            }
                                        }
                                    }
                                }

                                "open" -> {
                                    // App-open and native preloads start without the loadedAds
                                    // check used for inter and rewarded.
                                    CemAppOpenManager.getInstance()
                                        .loadAds(key, null)
                                }

                                "native" -> {
                                    manager.checkInitialized()
                                    AdManagerExt.nativeManager().loadAds(
                                        manager.getContext()!!,
                                        key,
                                        AdConfig3,
                                        null
                                    )
                                }

                                "rewarded" -> {
                                    val rewardedManager = RewardedManager
                                    val context = manager.getContext()!!
                                    val configManager = AdConfig3
                                    val adManager = configManager.currentAdManager()
                                    // Rewarded has its own gate: a current config, ads enabled, a
                                    // non-empty unit list and no cached ad for the key. For
                                    // example, an empty list from findAdUnits skips the load just
                                    // as a null one does.
                                    if (adManager != null && configManager.isAdsEnabled()) {
                                        val listAds = adManager.findAdUnits(key)?.toMutableList()
                                        if (listAds != null && listAds.isNotEmpty() &&
                                            !rewardedManager.loadedAds.containsKey(key)
                                        ) {
                                            rewardedManager.loadAds(
                                                context,
                                                key,
                                                listAds,
                                                AdCallback(rewardedManager, key, null, 27)
                                            )
                                        }
                                    }
                                }

                                "banner" -> {

                                }

                                else -> {

                                }

                            }
                        }
                    }

                }
            }
        }
        //splash inter
        viewModel.adManager?.let { manager ->
            val splashCallback = AdCallback(
                viewModel,
                activity,
                callback,
                3
            )
            // The splash interstitial is loaded and shown in one call, whether or not the loop
            // preloaded anything, and its key is fixed rather than taken from the map.
            manager.checkInitialized()
            AdManagerExt.interstitialManager().loadAndShow(
                manager.getContext()!!,
                "inter_splash",
                AdConfig3,
                splashCallback
            )
        }
    }
}
