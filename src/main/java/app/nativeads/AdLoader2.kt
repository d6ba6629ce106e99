package app.nativeads

import ads.cache.AdSupportHub
import android.app.Activity
import callbacks.AdCallback

/** App-open ad loader: loads one unit, answering through the waterfall listener, and shows it. */
interface AdLoader2 {
    fun loadAd(adUnit: String, callback: AdSupportHub): AdLoader2
    fun onShowed(activity: Activity?, isTransitionRequired: Boolean, callback: AdCallback)
}
