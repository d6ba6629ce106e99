// Stand-in for the Mintegral SDK (no registry serves it): only what the Mintegral interstitial adapter branch of a
// merged class calls; a load answers nothing.
package com.mbridge.msdk.newinterstitial.out;

public interface NewInterstitialListener {}
