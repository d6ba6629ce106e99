/*
 * Loads and renders native ads for one unit id. loadAd builds an AdLoader whose native-ad callback
 * and ad listener both receive this manager and the caller's listener. showAd expects the
 * LoadedAdSlot `state` to hold a NativeData, binds its ad into a CustomNativeView through the
 * static bindNativeAdView, and destroy empties the slot again.
 */
package app.ads.manager

import android.content.Context
import android.util.Log
import android.view.View
import app.nativeads.CemNativeAdView
import app.ui.fragment.DispatchingCallback
import com.norribex.admodule.manager.CustomNativeView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import util.LoadedAdSlot
import com.norribex.admodule.enums.AdNetwork
import callbacks.NativeLoadListener
import callbacks.NativeAdClickCallback
import java.util.Locale

class NativeManager(val adUnitId: String?) : CemNativeAdView {

    /**
     * The slot starts on AdMob and destroy resets it to AdMob; getNetwork casts this value back to
     * AdNetwork.
     */
    val state = LoadedAdSlot(11).apply { network = AdNetwork.ADMOB }

    companion object {
        const val TAG = "p"

        /**
         * Registers each view the config provides with the NativeAdView first, then writes the
         * ad's content; null views are skipped. Example: a call to action "INSTALL NOW" is
         * lowercased to "install now" and becomes "Install now". isAllCaps is turned off so the
         * button keeps that casing.
         */
        @JvmStatic
        fun bindNativeAdView(
            adView: NativeAdView,
            adViewConfig: CustomNativeView,
            nativeAd: NativeAd
        ) {
            // Set các view khác nếu cần
            adViewConfig.getCallToActionView()?.let {
                adView.callToActionView = it
            }
            adViewConfig.getPrimaryView()?.let {
                adView.headlineView = it
            }
            adViewConfig.getTertiaryView()?.let {
                adView.bodyView = it
            }
            adViewConfig.getRatingBar()?.let {
                adView.starRatingView = it
            }
            adViewConfig.getMediaView()?.let { mediaView ->
                mediaView.visibility = View.VISIBLE
                // The close image is shown only when a media view exists.
                adViewConfig.getImgClose()?.visibility = View.VISIBLE
                adView.mediaView = mediaView
            }

            // Bind dữ liệu từ nativeAd vào các view
            adViewConfig.getPrimaryView()?.text = nativeAd.headline
            adViewConfig.getTertiaryView()?.text = nativeAd.body
            adViewConfig.getCallToActionView()?.apply {
                text = nativeAd.callToAction?.lowercase(Locale.ROOT)?.replaceFirstChar {
                    it.uppercase(Locale.ROOT)
                }
                isAllCaps = false
            }

            // Bind rating nếu có
            nativeAd.starRating?.takeIf { it > 0 }?.let {
                adViewConfig.getRatingBar()?.visibility = View.VISIBLE
                adViewConfig.getRatingBar()?.rating = it.toFloat()
            }

            // Bind icon
            nativeAd.icon?.let {
                adViewConfig.getIconView()?.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(it.drawable)
                    adView.iconView = this
                }
            } ?: run {
                // Without an icon, the view is made INVISIBLE rather than GONE, so the layout
                // keeps its space, and it is not registered as iconView.
                adViewConfig.getIconView()?.visibility = View.INVISIBLE
            }
        }
    }

    override fun loadAd(context: Context, adListener: NativeLoadListener?): CemNativeAdView {
        if (!adUnitId.isNullOrEmpty()) {
            val builder =
                AdLoader.Builder(context, adUnitId).forNativeAd(
                    DispatchingCallback(
                        10,
                        this,
                        adListener
                    )
                )
                    .withAdListener(
                        com.google.ads.mediation.NativeAdEventListener(
                            adListener,
                            this,
                            1
                        )
                    )


            //build option nativead
            val nativeOption =
                NativeAdOptions.Builder().setMediaAspectRatio(1)
                    .setAdChoicesPlacement(0)
                    .build()
            // The results arrive through DispatchingCallback and NativeAdEventListener, not
            // through this call, which returns right away.
            builder.withNativeAdOptions(nativeOption).build()
                .loadAd(AdRequest.Builder().build())
        } else {
            // With an empty id the listener is dereferenced with !!, so such callers must pass a
            // non-null listener.
            adListener!!.onError("Ad unit ID is null or empty")
        }
        return this
    }

    override fun getNetwork(): AdNetwork {
        return state.network as AdNetwork
    }

    /**
     * Binds only when the slot holds a NativeData with an ad and the config supplies a
     * NativeAdView. Both failing cases send the same message to showCallback, and any exception
     * while binding is logged and reported instead of thrown.
     */
    override fun showAd(nativeAdView: CustomNativeView, showCallback: NativeAdClickCallback?) {
        try {
            val data = state.data as NativeData?
            val nativeAd = data?.data
            if (nativeAd != null) {
                // The show callback is kept on the NativeData, where destroy later clears it.
                data.showCallBack = showCallback
                nativeAdView.getNativeAdView()?.let { adView ->
                    bindNativeAdView(adView, nativeAdView, nativeAd)
                    // The paid-event listener is attached at show time for the ad being shown.
                    nativeAd.setOnPaidEventListener(DispatchingCallback(10, nativeAd, this))
                    // setNativeAd comes after bindNativeAdView so that every asset view is
                    // registered before the ad is attached.
                    adView.setNativeAd(nativeAd)
                } ?: run {
                    showCallback?.onError("NativeAdView is null")
                }
            } else {
                showCallback?.onError("NativeAdView is null")
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error showing native ad", e)
            showCallback?.onError(e.message ?: "Unknown error")
        }
    }

    /**
     * Drops both callbacks and destroys the NativeAd before clearing the slot. With an empty slot
     * it only resets the data and the network.
     */
    override fun destroy() {
        val data = state.data as NativeData?
        data?.let {
            it.callback = null
            it.showCallBack = null
            it.data?.destroy()
            it.data = null
        }
        state.data = null
        state.network = AdNetwork.ADMOB
        Log.d(TAG, "Native ad destroyed")
    }
}
