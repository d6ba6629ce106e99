/*
 * Wraps an AppLovin MAX native ad behind CemNativeAdView. loadAd creates a MaxNativeAdLoader whose
 * NativeAdListener stores the loaded MaxAd back on this object. showAd then renders that ad into a
 * MaxNativeAdView bound to the custom view's child ids and puts it inside the custom view. Calls
 * go in order: loadAd, wait for the listener to report success, then showAd; destroy releases the
 * loader and ad.
 */
package app.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.norribex.admodule.R
import com.norribex.admodule.manager.CustomNativeView
import com.google.android.gms.ads.nativead.MediaView
import extensions.hide
import callbacks.NativeLoadListener
import callbacks.NativeAdClickCallback
import app.nativeads.CemNativeAdView
import com.norribex.admodule.enums.AdNetwork

class AppLovinNativeAd(val adUnitId: String) : CemNativeAdView {

    var loader: MaxNativeAdLoader? = null
    /**
     * Set by NativeAdListener when a load succeeds; showAd does nothing while it is null.
     */
    var nativeAd: MaxAd? = null
    /**
     * Stored by showAd and invoked from NativeAdListener.onNativeAdClicked, so clicks reach the
     * callback passed to the latest show.
     */
    var clickCallback: NativeAdClickCallback? = null

    override fun loadAd(context: Context, callback: NativeLoadListener?): CemNativeAdView {
        // Each call puts a new loader in loader; the listener holds this object so it can set
        // nativeAd and route clicks.
        loader = MaxNativeAdLoader(adUnitId, context)
        loader?.setNativeAdListener(NativeAdListener(this, callback))
        loader?.loadAd()

        // Returns at once; the ad arrives later through the listener.
        return this
    }

    override fun getNetwork(): AdNetwork {
        return AdNetwork.APPLOVIN
    }

    override fun destroy() {
        // After this, showAd does nothing until loadAd runs again, since nativeAd is null.
        loader?.destroy()
        clickCallback = null
        loader = null
        nativeAd = null
    }


    companion object {
        const val TAG = "p"

        @JvmStatic
        fun buildNativeAdView(customNativeView: CustomNativeView): MaxNativeAdView {
            // Only the views present on customNativeView are bound; a null view leaves that asset
            // unbound.
            val builder = MaxNativeAdViewBinder.Builder(customNativeView.templateType)
            builder.apply {

                //set view ids for each custom view
                customNativeView.primaryView?.let {
                    setTitleTextViewId(it.id)
                }
                customNativeView.tertiaryView?.let {
                    setBodyTextViewId(it.id)
                }
                customNativeView.iconView?.let {
                    setIconImageViewId(it.id)
                }
                customNativeView.callToActionView?.let {
                    setCallToActionButtonId(it.id)
                }

            }

            // The ad view is created in the custom view's context but is not attached yet; showAd
            // adds it to a container.
            return MaxNativeAdView(builder.build(), customNativeView.context)
        }
    }

    override fun showAd(nativeView: CustomNativeView, clickCallback: NativeAdClickCallback?) {
        try {
            nativeAd?.let { maxAd ->

                // if we already have an ad use that layout and add the maxAdView
                val rootView = LayoutInflater.from(nativeView.context)
                    .inflate(R.layout.native_ads_layout, nativeView, false)
                //add a layout to the nativeView so we can add our Max nativeAdView to it
                // (in place of the one an earlier show added)
                nativeView.findViewWithTag<View>(R.layout.native_ads_layout)?.let(nativeView::removeView)
                // Tagging with the layout id lets the next showAd find and remove this container,
                // so repeated shows leave one ad layout in nativeView.
                rootView.tag = R.layout.native_ads_layout
                nativeView.addView(rootView)
                val container = rootView as FrameLayout

                val maxAdView = buildNativeAdView(nativeView)

                //save our click callback
                this.clickCallback = clickCallback

                // render fills maxAdView's bound views from maxAd; if destroy has nulled loader,
                // nothing is rendered.
                loader?.render(maxAdView, maxAd)
                val mediaView = maxAdView.findViewById<MediaView>(R.id.media_view)
                // The media view looked up by id is hidden, so the ad appears without media.
                mediaView?.hide()

                // The container is new, so it holds this ad view alone.
                container.removeAllViews()
                container.addView(maxAdView)
                // Clears whatever backgroundView held once the ad view is in place.
                nativeView.backgroundView?.removeAllViews()
            }
        } catch (e: Exception) {
            // Any failure while inflating, casting or rendering hides the whole native view rather
            // than leaving a partial layout.
            nativeView.hide()
            e.printStackTrace()
        }
    }

}
