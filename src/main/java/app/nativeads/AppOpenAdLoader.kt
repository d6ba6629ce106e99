package app.nativeads

import ads.cache.AdSupportHub
import android.app.Activity
import callbacks.AdCallback

/** App-open ad loader: loads one unit, answering through the waterfall listener, and shows it. */
interface AppOpenAdLoader {
    fun loadAd(adUnit: String, callback: AdSupportHub): AppOpenAdLoader
    fun onShowed(activity: Activity?, isTransitionRequired: Boolean, callback: AdCallback)
}
