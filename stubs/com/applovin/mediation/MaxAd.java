// Stand-in for the AppLovin MAX SDK interface MaxAd: a loaded ad (the stand-in's ads are served by "AppLovin").
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
}
