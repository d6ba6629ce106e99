package task

import app.ads2.InterstitialManager
import callback.PlacementCallback
import com.norribex.admodule.enums.AdNetwork

/** Posted after a full-screen ad closes: tells the caller the ad was dismissed. */
class AdDismissedTask(
    private val manager: InterstitialManager,
    private val callback: PlacementCallback?,
    private val network: AdNetwork,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        manager.pending = null
        callback?.onAdDismissed(network)
        return Unit
    }
}
