/*
 * A mutable holder for one native ad and its two callbacks, which NativeManager reads and clears.
 */
package app.ads.manager

import com.google.android.gms.ads.nativead.NativeAd
import callbacks.NativeLoadListener
import callbacks.NativeAdClickCallback

data class NativeData(
    var data: NativeAd? = null,
    var callback: NativeLoadListener? = null,
    var showCallBack: NativeAdClickCallback? = null
)
