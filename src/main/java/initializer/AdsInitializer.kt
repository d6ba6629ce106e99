/*
 * Starts the Google Mobile Ads SDK and calls the listener from its completion callback; the
 * initialization status is ignored.
 */
package initializer

import adsconfig.AdsConfiguration
import android.content.Context
import com.google.android.gms.ads.MobileAds

object AdsInitializer {
    fun interface InitListener {
        fun onInitialized()
    }

    fun initialize(context: Context, configuration: AdsConfiguration, listener: InitListener) {
        MobileAds.initialize(context) { listener.onInitialized() }
    }
}
