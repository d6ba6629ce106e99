/*
 * Loads rewarded ads through WaterfallAdLoader and keeps each result under its unit-list key,
 * replacing any older one. Nothing tracks loads in flight, so repeated calls for one key each
 * start a load.
 */
package app.ads2

import android.content.Context
import app.nativeads.RewardedLoader
import com.norribex.admodule.data.AdUnitItem
import loader.LoadResultListener

/** Loaded rewarded ads, kept by unit-list key. */
object RewardedManager {
    val loadedAds: MutableMap<String, RewardedLoader> = HashMap()

    fun loadAds(context: Context, key: String, units: MutableList<AdUnitItem>, listener: LoadResultListener?) {
        WaterfallAdLoader.INSTANCE.loadAd(context, key, ArrayList(units), object : LoadResultListener {
            override fun onLoaded(placement: String?, ad: Any) {
                loadedAds[key] = ad as RewardedLoader
                listener?.onLoaded(placement, ad)
            }

            override fun onLoadFailed(error: String) {
                listener?.onLoadFailed(error)
            }
        })
    }
}
