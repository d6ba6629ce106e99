// Stand-in for the AppLovin MAX SDK class MaxNativeAdViewBinder: the layout of a MaxNativeAdView and the ids of
// its asset views.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    final int layoutResourceId;
    final int titleTextViewId;
    final int bodyTextViewId;
    final int iconImageViewId;
    final int callToActionButtonId;

    MaxNativeAdViewBinder(Builder builder) {
        layoutResourceId = builder.layoutResourceId;
        titleTextViewId = builder.titleTextViewId;
        bodyTextViewId = builder.bodyTextViewId;
        iconImageViewId = builder.iconImageViewId;
        callToActionButtonId = builder.callToActionButtonId;
    }

    /**
     * Only the layout and four asset ids can be set in this stub; the SDK's builder also takes
     * other ids, such as the media and options views.
     */
    public static class Builder {
        final int layoutResourceId;
        int titleTextViewId;
        int bodyTextViewId;
        int iconImageViewId;
        int callToActionButtonId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }

        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }

        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }

        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
