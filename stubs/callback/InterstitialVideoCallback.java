// Stand-in for the Mintegral mediation adapter (no registry serves it): only what the Mintegral branch of a merged
// class of the app (ClickActionHandler kind 6) calls; it does nothing.
package callback;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import mintegral.BidListener;
import mintegral.MintegralInterstitialAdManager;

public class InterstitialVideoCallback implements NewInterstitialListener {
    public InterstitialVideoCallback(int kind, BidListener listener, MintegralInterstitialAdManager manager) {}
}
