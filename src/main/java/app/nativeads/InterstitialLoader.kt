/*
 * Contract for one interstitial unit. loadAd reports through the waterfall callback and returns
 * the loader. showAd reports to a placement listener.
 */
package app.nativeads

import android.app.Activity
import android.content.Context
import app.ads2.PlacementAdListener
import callbacks.WaterfallLoadCallback

interface InterstitialLoader {
    fun loadAd(context: Context, callback: WaterfallLoadCallback): InterstitialLoader
    fun showAd(activity: Activity, adListener: PlacementAdListener)
}
