// Stand-in for the Mintegral mediation adapter (no registry serves it): only what the Mintegral branch of a merged
// class of the app (ClickActionHandler kind 6) calls; it does nothing.
package mintegral;

public class BidListener {
    public BidListener(MintegralInterstitialAdManager manager, int kind) {}
}
