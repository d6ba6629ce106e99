// Stand-in for the Google Mobile Ads SDK view NativeAdView: the app registers its asset views (setHeadlineView, ...);
// setNativeAd puts the ad's placeholder assets into those it left empty (texts, icon, media; the star rating is the
// app's to set, as with the SDK), records the impression, and reports a click on a registered view to the ad's
// AdListener. destroy() detaches the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View starRatingView;
    private View iconView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public View getHeadlineView() { return headlineView; }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }

    public void setBodyView(View view) { bodyView = view; }

    public View getCallToActionView() { return callToActionView; }

    public void setCallToActionView(View view) { callToActionView = view; }

    public View getStarRatingView() { return starRatingView; }

    public void setStarRatingView(View view) { starRatingView = view; }

    public View getIconView() { return iconView; }

    public void setIconView(View view) { iconView = view; }

    public MediaView getMediaView() { return mediaView; }

    public void setMediaView(MediaView view) { mediaView = view; }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        fillText(headlineView, ad.getHeadline());
        fillText(bodyView, ad.getBody());
        fillText(callToActionView, ad.getCallToAction());
        if (iconView instanceof ImageView && ((ImageView) iconView).getDrawable() == null) {
            ((ImageView) iconView).setImageDrawable(ad.getIcon().getDrawable());
        }
        if (mediaView != null) mediaView.setBackground(ad.getIcon().getDrawable());
        for (View view : new View[] {headlineView, bodyView, callToActionView, starRatingView, iconView, mediaView}) {
            if (view != null) view.setOnClickListener(v -> ad.performClick());
        }
        ad.recordImpression();
    }

    private static void fillText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).length() == 0) ((TextView) view).setText(text);
    }

    public void destroy() {
        nativeAd = null;
    }
}
