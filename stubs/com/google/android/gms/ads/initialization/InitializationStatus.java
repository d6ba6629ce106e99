// Stand-in for the Google Mobile Ads SDK class InitializationStatus: handed to OnInitializationCompleteListener;
// no member is read.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    public InitializationStatus() {}
}
