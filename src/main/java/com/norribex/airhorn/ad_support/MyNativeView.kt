/*
 * Extends the custom native ad view with a teardown that detaches and destroys the held ad and
 * clears every sub-view reference. It also adds setters that color the text and call-to-action
 * from color resources.
 */
package com.norribex.airhorn.ad_support

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.norribex.admodule.manager.CustomNativeView

class MyNativeView : CustomNativeView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Removes the ad view from its parent before destroying it. The color setters below then do
     * nothing until new sub-views are set, because each one skips a null view.
     */
    fun releaseNativeAd() {
        (nativeAdView?.parent as? ViewGroup)?.removeView(nativeAdView)
        nativeAdView?.destroy()
        setNativeAdView(null)
        setPrimaryView(null)
        setRatingBar(null)
        setTertiaryView(null)
        setIconView(null)
        setCallToActionView(null)
        setMediaView(null)
        setBackground(null as ViewGroup?)
        setImgClose(null)
    }

    fun setCallBackgroundTint(
        @ColorRes colorRes: Int,
    ) {
         // A color state list lets the tint vary with the button's state, as the resource defines
         // it.
         callToActionView?.backgroundTintList = ContextCompat.getColorStateList(context, colorRes)
    }

    fun setCallTextColor(@ColorRes colorRes: Int) {
        callToActionView?.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setPrimaryColor(@ColorRes colorRes: Int) {
        primaryView?.setTextColor(ContextCompat.getColor(context, colorRes))
    }

    fun setBodyColor(@ColorRes colorRes: Int) {
        tertiaryView?.setTextColor(ContextCompat.getColor(context, colorRes))
    }

}
