// Stand-in for the Google Mobile Ads SDK class NativeAdOptions: built and handed to AdLoader; the stand-in ignores it.
package com.google.android.gms.ads.nativead;

public final class NativeAdOptions {
    NativeAdOptions() {}

    public static final class Builder {
        public Builder setMediaAspectRatio(int mediaAspectRatio) { return this; }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) { return this; }

        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
