// Stand-in for the Mintegral SDK (no registry serves it): only what the Mintegral interstitial adapter branch of a
// merged class calls; a load answers nothing.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

public class MBBidNewInterstitialHandler {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {}

    public void setInterstitialVideoListener(NewInterstitialListener listener) {}

    public void loadFromBid(String bidToken) {}
}
