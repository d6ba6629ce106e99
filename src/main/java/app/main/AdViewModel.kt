/*
 * Holds the ad state for the main activity: a one-time init guard, a ready flag that starts
 * preloading when set, and the adManager reference that gates every ad call. Native, collapsible
 * native and interstitial requests check adManager first, then the config's show rules, the
 * placement and the timing. When a step fails they hide the target view or run the callback.
 * Managers are reached through static accessors, so onCleared empties their caches and pending
 * handler messages when the view model goes away.
 */
package app.main

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.manager.AppOpenManager
import app.ads2.AdConfig3
import app.ads2.WaterfallAdLoader
import app.ads2.AdManagerExt
import app.ads2.NativeAdManager
import app.ads2.RewardedManager
import com.norribex.admodule.data.StateAdLoaded
import com.norribex.admodule.manager.CemAppOpenManager
import com.norribex.airhorn.ad_support.MyNativeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import callbacks.OmAdSession
import extensions.findAdUnits
import extensions.findPlacement
import extensions.hide
import extensions.show
import java.util.concurrent.atomic.AtomicBoolean

class AdViewModel(
    context: Context
) : ViewModel() {

    val appContext: Context = context

    /**
     * Flipped once by firstInitFlow, so only the first collection reports true.
     */
    val initialized = AtomicBoolean(false)
    /**
     * Starts false, and loadAds sets it true. A StateFlow drops repeated equal values, so further
     * true emits do not reach collectors again.
     */
    val stateFlow = MutableStateFlow(false)
    val readonlyState: StateFlow<Boolean> = stateFlow.asStateFlow()

    /**
     * Within this class it is only reset, in onCleared.
     */
    var lastConfig: Any? = null
    /**
     * Null disables ads: each ad method below then does nothing, hides its view or runs its
     * callback.
     */
    var adManager: AdManagerExt? = null

    companion object {
        const val NO_RESULT = 0
        /**
         * Only logs the event name, inside a viewModelScope coroutine, so nothing is logged once
         * that scope is cancelled.
         */
        fun logEvent(viewModel: AdViewModel, event: String) {
            viewModel.viewModelScope.launch {
                Log.d("j", "logEvent: $event")
            }

        }

        /**
         * Emitting true here is what starts AdPreloader via AdStateCollector. A second call has no
         * effect while the value is already true.
         */
        fun loadAds(viewModel: AdViewModel) {
            viewModel.viewModelScope.launch {
                viewModel.stateFlow.emit(true)
            }

        }
    }

    /**
     * Sets the flag on the app-open manager (both names of it). Nothing changes while adManager is
     * null.
     */
    fun enableAppOpenAds() {
        adManager?.let {
            val appOpenManager = CemAppOpenManager.getInstance()
            appOpenManager.appOpenEnabled = true
            AppOpenManager.getInstance(appOpenManager.context).appOpenEnabled = true
        }
    }

    /**
     * A cold flow: each collection runs compareAndSet on the IO dispatcher, so the first collector
     * gets true and every later one gets false. This keeps the ad init job to one run per view
     * model.
     */
    val firstInitFlow = (
        flow {
            emit(initialized.compareAndSet(false, true))
        }.flowOn(Dispatchers.IO)
    )

    /**
     * Removing the screen state makes the next native load for nameScreen recreate it from the
     * default values instead of reusing the last ad's timing.
     */
    fun clearNativeScreen(nameScreen: String, placementKey: String) {
        adManager?.let {
            AdManagerExt.nativeManager().screenStates.remove(nameScreen)
        }

        adManager?.let {
            AdManagerExt.clearPlacement(placementKey)
        }
    }

    /**
     * Gates in order: adManager and activity present, canShowAds, placement found and enabled,
     * reload interval elapsed, unit list found. Each failing gate hides the container except the
     * interval gate, which only logs and leaves any ad already shown.
     */
    fun loadNativeCollapsible(
        activity: FragmentActivity?,
        containerView: FrameLayout,
        placementKey: String,
        nameScreen: String
    ) {
        val adManager = adManager
        if (adManager != null && activity != null) {

            adManager.checkInitialized()

            val nativeManager = AdManagerExt.nativeManager()

            val configManager = AdConfig3
            if (!NativeAdManager.canShowAds(configManager)) {
                containerView.hide()
                return
            }

            val item = configManager.currentAdManager()!!.findPlacement(placementKey)
            if (item == null || !item.enable) {
                containerView.hide()
                return
            }

            val cfg = configManager.currentAdManager()!!

            val interval = cfg.nativeInterval
            // One state per screen name, shared with loadNativeAd and removed by
            // clearNativeScreen.
            val state = nativeManager.screenStates.getOrPut(nameScreen) {
                StateAdLoaded(0L, true, true)
            }

            // Reloads only if the previous load finished and the interval, measured against
            // currentTimeMillis, has passed. For example, with nativeInterval 30000 and timeLoaded
            // at T, a call at T+10000 gives 10000 < 30000 and skips, while a call at T+30000
            // loads.
            val shouldLoad = state.isLoaded &&
                    System.currentTimeMillis() - state.timeLoaded >= interval

            if (!shouldLoad) {
                Log.d("p", "loadAndShowNativeCollapsible: not enough time reload")
            } else {
                Log.d("p", "loadAndShowNativeCollapsible: enough time")
                val config = configManager.currentAdManager()!!.findAdUnits(item.adsUnit)
                if (config != null) {
                    val listAds = config.toMutableList()
                    val callback = OmAdSession(
                        nativeManager, nameScreen, activity, placementKey, containerView, configManager, item, null
                    )

                    nativeManager.loadCollapsible(
                        activity,
                        placementKey,
                        listAds,
                        callback
                    )

                } else {
                    containerView.hide()
                }
            }
        } else {
            Log.d("j", "loadNativeManagerByAdUnit: admobManager = null")
            containerView.hide()
        }
    }

    /**
     * Uses the same gates as loadNativeCollapsible, but an interval skip returns without hiding or
     * showing the view, and the view is made visible before loadAndShow starts.
     */
    fun loadNativeAd(
        customNativeView: MyNativeView,
        placementKey: String,
        nameScreen: String,
    ) {
        val admobManager = adManager
        if (admobManager == null) {
            Log.d("j", "loadNativeManagerByAdUnit: admobManager = null")
            customNativeView.hide()
            return
        }

        admobManager.checkInitialized()

        val nativeManager = AdManagerExt.nativeManager()

        // Assumes a non-null context once checkInitialized has run.
        val context = admobManager.getContext()!!

        val configManager = AdConfig3
        if (!NativeAdManager.canShowAds(configManager)) {
            customNativeView.hide()
            return
        }

        val item = configManager.currentAdManager()!!.findPlacement(placementKey)
        if (item == null || !item.enable) {
            customNativeView.hide()
            return
        }

        val cfg = configManager.currentAdManager()!!

        val interval = cfg.nativeInterval
        val state = nativeManager.screenStates.getOrPut(nameScreen) {
            StateAdLoaded(0L, true, true)
        }
        val shouldLoad = state.isLoaded &&
                (System.currentTimeMillis() - state.timeLoaded >= interval)
        if (!shouldLoad) return

        val config = configManager.currentAdManager()!!.findAdUnits(item.adsUnit)
        if (config != null) {
            val listAds = config.toMutableList()
            customNativeView.show()

            nativeManager.loadAndShow(
                context, placementKey,
                listAds,
                nameScreen,
                customNativeView, configManager, null
            )

        } else {
            customNativeView.hide()
        }

    }

    /**
     * When the activity is null, finishing or destroyed, or adManager is null, the callback runs
     * at once so the caller's follow-up still happens. Otherwise, invoking it is left to
     * AdManagerExt.showInterstitial.
     */
    fun showInterstitial(activity: FragmentActivity?, placementKey: String, callBack: () -> Unit) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            callBack()
            return
        }

        val admobManager = adManager
        if (admobManager == null) {
            Log.d("j", "showInterstitialManager: admobManager = null")
            callBack()
            return
        }

        AdManagerExt.showInterstitial(activity, placementKey, callBack)
    }

    /**
     * Caches are cleared only when adManager is set; lastConfig and adManager are reset either
     * way.
     */
    override fun onCleared() {
        super.onCleared()

        lastConfig = null
        adManager?.let {
            AdManagerExt.interstitialManager().loadedAds.clear()
            val nativeManager = AdManagerExt.nativeManager()
            nativeManager.screenStates.clear()
            nativeManager.loadedAds.clear()
            // Pending messages are removed from each handler before the map is cleared, because
            // afterwards the map no longer holds the handlers to cancel them.
            val handlers = nativeManager.handlers
            for (handler in handlers.values) {
                handler.removeCallbacksAndMessages(null)
            }
            handlers.clear()
            nativeManager.requests.clear()
            WaterfallAdLoader.INSTANCE.loadingUnits.clear()
            RewardedManager.loadedAds.clear()
            CemAppOpenManager.getInstance().loadedAds.clear()
        }
        adManager = null

    }
}
