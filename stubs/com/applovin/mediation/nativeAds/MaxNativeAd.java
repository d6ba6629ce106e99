// Stand-in for the AppLovin MAX SDK class MaxNativeAd: the plain placeholder assets of a loaded native ad
// (title, body, call to action, icon drawable), put into a MaxNativeAdView by MaxNativeAdLoader.render.
package com.applovin.mediation.nativeAds;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class MaxNativeAd {
    final String title = "Ad headline";
    final String body = "Ad body text";
    final String callToAction = "INSTALL NOW";
    final Drawable icon = new ColorDrawable(0xFF607D8B);
    final Runnable onClick;

    MaxNativeAd(Runnable onClick) {
        this.onClick = onClick;
    }
}
