/*
 * Receives the result of one app-open ad load. A loaded ad is stored on the AppOpenManager with
 * its load time, and every outcome is reported to the AdSupportHub.
 */
package app.ads.manager

import ads.cache.AdSupportHub
import android.util.Log
import callbacks.CallbackDispatcher
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenLoadCallback(
    private val manager: AppOpenManager,
    private val callback: AdSupportHub
) : AppOpenAd.AppOpenAdLoadCallback() {
    override fun onAdLoaded(ad: AppOpenAd) {
        ad.onPaidEventListener = CallbackDispatcher(ad, 25)
        manager.appOpenAd = ad
        // showAdIfReady measures its 4-hour expiry from this timestamp, so it must be set together
        // with the ad.
        manager.loadTime = Date().time
        callback.onAdLoaded(manager)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("CemAppOpenManager", "onAdFailedToLoad: ${error.message}")
        callback.onLoadError(Exception("Load open ad ${error.message}"))
    }
}
