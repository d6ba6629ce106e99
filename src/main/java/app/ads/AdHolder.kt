package app.ads

import com.applovin.mediation.MaxAd

/** Holder of a loaded AppLovin full-screen ad. */
class AdHolder {
    var ad: MaxAd? = null
}
