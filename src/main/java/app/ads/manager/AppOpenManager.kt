package app.ads.manager

import ads.cache.AdSupportHub
import android.app.Activity
import android.util.Log
import app.ads2.AdConfig3
import app.ads2.AdManagerExt
import app.nativeads.AppOpenAdLoader
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.norribex.admodule.data.AdUnitItem
import extensions.findAdUnits
import listener.AdLoadListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import callbacks.AdCallback
import java.util.Date
import java.util.concurrent.TimeUnit

class AppOpenManager(val context: Context) : AppOpenAdLoader {
    var appOpenAd: AppOpenAd? = null
    var loadTime: Long = 0
    /**
     * lastShowTime is compared with the open interval in onShowed. While it is 0, the interval
     * check always passes.
     */
    var lastShowTime: Long = 0
    /**
     * While isShowing is set, showAdIfReady shows nothing and only logs. isDisabled blocks showing
     * whatever the ad config says.
     */
    var isShowing = false
    var isDisabled = false
    /** Set by AdViewModel.enableAppOpenAds; until then a return to the app shows nothing. */
    var appOpenEnabled = false
    val loadedAds: MutableMap<String, AppOpenAd> = HashMap()
    private var adsKey: String? = null
    private var startedActivities = 0
    private var wasInBackground = false

    /** Loads the unit list `key`, one unit after the other until one loads. */
    fun loadAds(key: String, listener: AdLoadListener?) {
        if (!AdConfig3.isAdsEnabled()) return
        val units = AdConfig3.adManager()?.findAdUnits(key) ?: return
        adsKey = key
        loadFirstUnit(key, ArrayList<AdUnitItem?>(units), listener)
    }

    /** Loads the first unit left; AdSupportHub drops a failed unit and calls this again. */
    fun loadFirstUnit(placement: String?, units: ArrayList<AdUnitItem?>, listener: AdLoadListener?) {
        val unit = units.firstOrNull()
        if (unit == null) {
            listener?.onLoadError(Exception("Load open ad: no unit left"))
            return
        }
        loadAd(unit.adUnit, AdSupportHub(listener, units, unit, this, placement))
    }

    fun reload() {
        adsKey?.let { loadAds(it, null) }
    }

    fun markAppOpenShown() {
        lastShowTime = System.currentTimeMillis()
    }

    /** Shows the ad when the app comes back to the foreground (an activity starts after all stopped). */
    private fun registerForegroundTrigger() {
        (context as? Application)?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0 && wasInBackground) {
                    wasInBackground = false
                    if (appOpenEnabled && AdConfig3.adManager()?.config?.enableOpen != false) {
                        onShowed(activity, false, AdCallback(this@AppOpenManager, activity, null, 1))
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) wasInBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    override fun loadAd(adUnit: String, callback: AdSupportHub): AppOpenAdLoader {
        if (adUnit.isNotEmpty()) {
            AppOpenAd.load(
                context,
                adUnit.trim(),
                AdRequest.Builder().build(),
                AppOpenLoadCallback(this, callback)
            )
        } else {
            // An empty id fails synchronously, and no load callback is created.
            callback.onLoadError(java.lang.NullPointerException("Unit id null or empty"))
        }
        return this
    }

    // Always answers false; canShowAd does not depend on the result.
    fun checkAdAllowed(activity: Activity?): Boolean {
        return false
    }

    fun canShowAd(activity: Activity?): Boolean {
        if (!AdConfig3.isAdsEnabled()) {
            Log.d("CemAppOpenManager", "Ads disabled: User VIP")
            return false
        }
        checkAdAllowed(activity)
        return true
    }

    fun showAdIfReady(activity: Activity?, callback: AdCallback) {
        // If the application is not showing an app open ad, check if we can show the ad.
        if (!isShowing) {
            var adsDisabled = false
            try {
                adsDisabled = AdManagerExt.isAdEnabled()
            } catch (e: Exception) {
                // A failing check does not block the ad.
            }
            // An ad counts as expired once four hours have passed since loadTime. For example,
            // 3h59m passes and 4h00m does not.
            val isExpired = Date().time - loadTime >= TimeUnit.HOURS.toMillis(4)
            // If any condition fails, control falls through to the "not show" log line.
            if (appOpenAd != null && AdConfig3.isAdsEnabled() && !isExpired && !adsDisabled && !isDisabled) {
                val ad = appOpenAd
                if (activity != null && ad != null) {
                    // Set the FullScreenContentCallback and show the ad.
                    ad.fullScreenContentCallback = com.google.ads.mediation.FullScreenAdCallback(this, callback, 1)
                    ad.show(activity)
                }
                // This returns even when activity is null, so nothing is shown and nothing is
                // logged in that case.
                return
            }
        }
        Log.d("CemAppOpenManager", "showAd not show")
    }

    override fun onShowed(
        activity: Activity?,
        isTransitionRequired: Boolean,
        callback: AdCallback
    ) {
        Log.d("CemAppOpenManager", "onShowed: $isTransitionRequired")
        // With a transition, only canShowAd gates the ad and the show interval is skipped.
        if (isTransitionRequired) {
            if (canShowAd(activity)) showAdIfReady(activity, callback)
            return
        }
        if (!canShowAd(activity)) return

        // Kiểm tra nếu khoảng thời gian từ lần hiển thị quảng cáo trước đó đã đủ lớn
        val interval =
            AdConfig3.getAdManager()?.openInterval ?: 10000L
        val currentTime = System.currentTimeMillis()

        // Nếu đã đủ thời gian, hiển thị quảng cáo
        if (currentTime - lastShowTime >= interval) {
            showAdIfReady(activity, callback)
        } else {
            Log.d("CemAppOpenManager", "Not time to show ad yet")
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AppOpenManager? = null

        @JvmStatic
        fun getInstance(context: Context): AppOpenManager = INSTANCE ?: synchronized(this) {
            INSTANCE ?: AppOpenManager(context.applicationContext).also {
                INSTANCE = it
                it.registerForegroundTrigger()
            }
        }

        @JvmStatic
        fun getInstance(): AppOpenManager = getInstance(AdManagerExt.getContext()!!)
    }
}
