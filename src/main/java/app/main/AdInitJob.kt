/*
 * Suspends through ad start-up one step at a time. The consent callbacks are bridged into a
 * coroutine, so initialisation waits for the consent outcome. Ads are set up only after that, and
 * the view model gets its manager and starts loading last.
 */
package app.main

import adsconfig.AdsConfiguration
import app.ads2.AdManagerExt
import app.ads2.InitAdsContinuation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.norribex.airhorn.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Ad start-up: consent, then the ad SDKs, then the view model gets its manager and the preloads
 * start.
 */
class AdInitJob(private val activity: MainActivity, private val viewModel: AdViewModel) {

    suspend fun run() {
        AdManagerExt.checkInitialized()
        // The failure callback and the form-dismiss callback both resume, so any consent outcome
        // lets start-up go on. The isActive check keeps a cancelled or already resumed
        // continuation from being resumed again.
        suspendCancellableCoroutine { cont ->
            val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
            consentInformation.requestConsentInfoUpdate(activity, ConsentRequestParameters.Builder().build(), {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { if (cont.isActive) cont.resume(Unit) }
            }, { if (cont.isActive) cont.resume(Unit) })
        }
        @Suppress("UNCHECKED_CAST")
        coroutineScope(InitAdsContinuation(AdManagerExt, AdsConfiguration(), null) as suspend CoroutineScope.() -> Any?)
        // Set only after InitAdsContinuation has returned, so the view model never holds a manager
        // that is not yet initialised.
        viewModel.adManager = AdManagerExt
        viewModel.enableAppOpenAds()
        AdViewModel.loadAds(viewModel)
    }
}
