/*
 * Logs at debug level when the ad SDK finishes starting, tagged with the caller's kind.
 */
package handlers

import android.util.Log
import initializer.AdsInitializer

/** Ad SDK initialisation listener. */
class AdsInitLogListener(private val kind: Int) : AdsInitializer.InitListener {
    override fun onInitialized() {
        Log.d("AdsInitLogListener", "ads sdk initialized ($kind)")
    }
}
