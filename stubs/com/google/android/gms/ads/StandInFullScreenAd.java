// Stand-in for the Google Mobile Ads SDK (no registry serves it): the common part of the stand-ins AppOpenAd,
// InterstitialAd and RewardedAd, not an SDK class.
// A load answers on the main Looper: onAdLoaded(ad), or onAdFailedToLoad (see StandInAds for how to make it fail).
// show(activity) makes the ad the showing one and then calls, on the main Looper, onAdShowedFullScreenContent,
// onAdImpression and the OnPaidEventListener (AdValue StandInAds.paidValue()). The ad stays showing until it is
// closed: StandInFullScreenAd.getShowingAd() returns it and dismiss() (or the static dismissShowingAd()) closes it,
// calling onAdDismissedFullScreenContent. click() calls onAdClicked.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class StandInFullScreenAd {
    private static StandInFullScreenAd showingAd;

    private final String adUnitId;
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected StandInFullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static <T> void answerLoad(String adUnitId, AdLoadCallback<T> callback, T ad) {
        StandInAds.post(() -> {
            if (StandInAds.failsToLoad(adUnitId)) {
                callback.onAdFailedToLoad(StandInAds.noFill());
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public String getAdUnitId() { return adUnitId; }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }

    public OnPaidEventListener getOnPaidEventListener() { return onPaidEventListener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { onPaidEventListener = listener; }

    protected void present(Activity activity) {
        showingAd = this;
        StandInAds.post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(StandInAds.paidValue());
        });
    }

    /** The full-screen ad being shown now, or null. */
    public static StandInFullScreenAd getShowingAd() { return showingAd; }

    /** Closes the showing ad, as the user would; false when none is showing. */
    public static boolean dismissShowingAd() {
        StandInFullScreenAd ad = showingAd;
        if (ad == null) return false;
        ad.dismiss();
        return true;
    }

    public void dismiss() {
        if (showingAd == this) showingAd = null;
        StandInAds.post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdDismissedFullScreenContent();
        });
    }

    public void click() {
        StandInAds.post(() -> {
            if (fullScreenContentCallback != null) fullScreenContentCallback.onAdClicked();
        });
    }
}
