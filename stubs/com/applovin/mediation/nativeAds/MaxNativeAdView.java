// Stand-in for the AppLovin MAX SDK view MaxNativeAdView: inflates the binder's layout into itself;
// MaxNativeAdLoader.render fills the binder's views with an ad's assets. b(ad, view) is the click of a bound view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        if (binder.layoutResourceId != 0) LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    public static void b(MaxNativeAd ad, View view) {
        ad.onClick.run();
    }
}
