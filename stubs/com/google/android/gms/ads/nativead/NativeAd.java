// Stand-in for the Google Mobile Ads SDK class NativeAd: a loaded native ad with plain placeholder assets
// (headline, body, call to action, star rating, icon drawable). NativeAdView.setNativeAd records its impression
// (AdListener.onAdImpression, then the OnPaidEventListener gets StandInAds.paidValue());
// a click on a view registered there is reported to the AdListener of the AdLoader (onAdClicked).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private final Image icon = new Image(new ColorDrawable(0xFF607D8B));
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private boolean destroyed;

    public NativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
    }

    public String getHeadline() { return "Ad headline"; }

    public String getBody() { return "Ad body text"; }

    public String getCallToAction() { return "INSTALL NOW"; }

    public Double getStarRating() { return 4.0; }

    public Image getIcon() { return icon; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    public void destroy() { destroyed = true; }

    void recordImpression() {
        if (impressionRecorded || destroyed) return;
        impressionRecorded = true;
        StandInAds.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandInAds.paidValue());
        });
    }

    void performClick() {
        if (!destroyed && adListener != null) StandInAds.post(() -> {
            adListener.onAdClicked();
            adListener.onAdOpened();
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        public Image(Drawable drawable) { this.drawable = drawable; }

        public Drawable getDrawable() { return drawable; }
    }
}
