package callbacks

import android.util.Log
import callback.PlacementCallback
import com.norribex.admodule.enums.AdNetwork

/**
 * Wraps the caller's continuation of a full-screen ad: whatever ends the ad (done, dismissed,
 * failed, nothing to show) runs it, once.
 */
class ShowCallback(private val callback: () -> Unit, private val kind: Int) : PlacementCallback {
    private var finished = false

    fun complete(network: AdNetwork) {
        if (finished) return
        finished = true
        callback()
    }

    fun fail(error: String) {
        Log.d("ShowCallback", "fail: $error")
        complete(AdNetwork.ADMOB)
    }

    override fun onAdShown(network: AdNetwork) {}

    override fun onAdDismissed(network: AdNetwork) = complete(network)

    override fun onAdFailed(error: String) = fail(error)
}
