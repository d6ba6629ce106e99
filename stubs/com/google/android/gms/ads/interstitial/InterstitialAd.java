// Stand-in for the Google Mobile Ads SDK class InterstitialAd: load(...) answers through InterstitialAdLoadCallback
// and show(activity) shows it until it is dismissed (behaviour and the test hooks: StandInFullScreenAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answerLoad(adUnitId, callback, new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        present(activity);
    }
}
