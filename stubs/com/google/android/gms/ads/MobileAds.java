// Stand-in for the Google Mobile Ads SDK class MobileAds: initialize answers on the main Looper that the SDK is ready.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
