// Stand-in for the Mintegral mediation adapter (no registry serves it): only what the Mintegral branch of a merged
// class of the app (ClickActionHandler kind 6) calls; it does nothing.
package mintegral;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public class MintegralInterstitialAdManager {
    public String placementId;
    public String unitId;
    public MBBidNewInterstitialHandler bidInterstitialHandler;
    public MBNewInterstitialHandler interstitialHandler;
}
