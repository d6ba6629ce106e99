// Stand-in for the Google Mobile Ads SDK (no registry serves it): shared helpers of the stand-in classes in
// com.google.android.gms.ads.*, not an SDK class. Every answer is posted on the main Looper.
// Failures for tests: a load of an ad unit id that contains "fail" (any case), or any load while
// StandInAds.failLoads is true, answers onAdFailedToLoad with code 3 ("No fill.").
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.Locale;

public final class StandInAds {
    /** Set by a test to make every load fail. */
    public static volatile boolean failLoads = false;
    /** Revenue of each paid event, in micros of USD (a placeholder: 1000 micros = 0.001 USD). */
    public static final long PAID_VALUE_MICROS = 1000L;

    private StandInAds() {}

    public static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static boolean failsToLoad(String adUnitId) {
        return failLoads || adUnitId == null || adUnitId.toLowerCase(Locale.ROOT).contains("fail");
    }

    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    public static AdValue paidValue() {
        return new AdValue(0, "USD", PAID_VALUE_MICROS);
    }
}
