// Stand-in for the Google Mobile Ads SDK class AdRequest: an empty request made by AdRequest.Builder().build().
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {}

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
