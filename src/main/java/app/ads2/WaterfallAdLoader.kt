/*
 * Picks one ad unit from a filtered list and starts an AdMob load for it. The load gets a
 * WaterfallLoadCallback that carries the placement, the list, the listener and this loader, so the
 * result reaches the caller from there. Every failure found here is reported through onLoadFailed,
 * and the method returns without loading.
 */
package app.ads2

import android.content.Context
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.enums.AdNetwork
import callbacks.WaterfallLoadCallback
import app.ads.manager.InterstitialManager
import loader.LoadResultListener
import app.ads.manager.NativeManager
import app.ads.manager.RewardedManager
import selector.selectAdUnit

class WaterfallAdLoader {

    fun loadAd(context: Context?, adPlacement: String?, filterUnits: ArrayList<AdUnitItem>?, callback: LoadResultListener) {
        // When selectAdUnit yields no unit, the listener gets "ad unit null" and no loader runs.
        val adUnitItem: AdUnitItem = selectAdUnit(filterUnits) ?: run { callback.onLoadFailed("ad unit null"); return }
        val adNetwork: AdNetwork? = AdNetwork.parse(adUnitItem.adNetwork)
        // Only AdMob loaders exist: a unit of another network, or no context, fails the load and
        // the unit's type picks the loader.
        if (adNetwork != AdNetwork.ADMOB || context == null) {
            callback.onLoadFailed("ad manager null")
            return
        }
        val loadCallback = WaterfallLoadCallback(adPlacement, adUnitItem, callback, filterUnits, this, context, 8)
        // Any adsType other than "rewarded" or "native" falls through to the interstitial loader.
        when (adUnitItem.adsType) {
            "rewarded" -> RewardedManager(adUnitItem.adUnit).loadAd(context, loadCallback)
            "native" -> NativeManager(adUnitItem.adUnit).loadAd(context, loadCallback)
            else -> InterstitialManager(adUnitItem.adUnit).loadAd(context, loadCallback)
        }
    }

    companion object {
        @JvmField
        val TAG: String = WaterfallAdLoader::class.java.simpleName

        /**
         * This is a shared instance, but the constructor stays public, so other loaders with their
         * own state can still be created.
         */
        @JvmField
        val INSTANCE: WaterfallAdLoader = WaterfallAdLoader()
    }

    /**
     * This map belongs to each instance, and loadAd never reads or changes it.
     */
    val loadingUnits: HashMap<String, Any> = HashMap()
}
