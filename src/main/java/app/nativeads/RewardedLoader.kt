/*
 * Contract for one rewarded unit, with results reported to WaterfallLoadCallback.
 */
package app.nativeads

import android.content.Context
import callbacks.WaterfallLoadCallback

interface RewardedLoader {
    fun loadAd(context: Context, callback: WaterfallLoadCallback): RewardedLoader
}
