// Stand-in for the Google Mobile Ads SDK class ResponseInfo: names the adapter that served the ad (AdMob itself).
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
