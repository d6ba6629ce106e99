package handlers

import android.util.Log
import initializer.AdsInitializer

/** Ad SDK initialisation listener. */
class CallbackHandler(private val kind: Int) : AdsInitializer.InitListener {
    override fun onInitialized() {
        Log.d("CallbackHandler", "ads sdk initialized ($kind)")
    }
}
