package com.google.ads.mediation

import app.ads.manager.NativeData
import app.ads.manager.NativeManager
import callbacks.NativeLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** AdMob native load listener of the app (R8 put it in this package): failure and click. */
class NativeAdEventListener(private val listener: NativeLoadListener?, private val manager: NativeManager, private val kind: Int) : AdListener() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        listener?.onError(error.message)
    }

    override fun onAdClicked() {
        (manager.state.data as NativeData?)?.showCallBack?.onAdClicked()
    }
}
