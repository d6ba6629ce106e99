// Stand-in for the AppLovin MAX SDK class MaxNativeAdLoader. loadAd() answers on the main Looper through the
// MaxNativeAdListener: onNativeAdLoaded(null, ad) with a placeholder MaxNativeAd, or onNativeAdLoadFailed(adUnitId,
// error 204 "No Fill") when the ad unit id contains "fail" (any case) or MaxNativeAdLoader.failLoads is set (tests).
// render(view, ad) puts the ad's assets into the binder's views; a click on them calls onNativeAdClicked(ad).
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import java.util.Locale;

public class MaxNativeAdLoader {
    /** Set by a test to make every load fail. */
    public static volatile boolean failLoads = false;

    private final String adUnitId;
    private MaxNativeAdListener listener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed || listener == null) return;
            if (failLoads || adUnitId.toLowerCase(Locale.ROOT).contains("fail")) {
                listener.onNativeAdLoadFailed(adUnitId, () -> "No Fill");
            } else {
                listener.onNativeAdLoaded(null, new LoadedAd());
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (!(ad instanceof LoadedAd)) return false;
        MaxNativeAd nativeAd = ((LoadedAd) ad).nativeAd;
        MaxNativeAdViewBinder binder = view.binder;
        setText(view.findViewById(binder.titleTextViewId), nativeAd.title);
        setText(view.findViewById(binder.bodyTextViewId), nativeAd.body);
        setText(view.findViewById(binder.callToActionButtonId), nativeAd.callToAction);
        View icon = view.findViewById(binder.iconImageViewId);
        if (icon instanceof ImageView) ((ImageView) icon).setImageDrawable(nativeAd.icon);
        for (int id : new int[] {binder.titleTextViewId, binder.bodyTextViewId, binder.iconImageViewId,
                binder.callToActionButtonId}) {
            View child = id == 0 ? null : view.findViewById(id);
            if (child != null) child.setOnClickListener(v -> MaxNativeAdView.b(nativeAd, v));
        }
        return true;
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) ((TextView) view).setText(text);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private final class LoadedAd implements MaxAd {
        final MaxNativeAd nativeAd = new MaxNativeAd(() -> {
            if (listener != null) listener.onNativeAdClicked(this);
        });

        @Override
        public String getNetworkName() { return "AppLovin"; }
    }
}
