package callbacks

import android.app.Activity
import android.util.Log
import app.ads2.AdManagerExt
import callback.PlacementCallback
import com.norribex.admodule.enums.AdNetwork
import loader.LoadResultListener

/**
 * Kind 25 and 27 log the preload of an interstitial and a rewarded unit list (target = manager,
 * key = unit key); kind 3 is the splash interstitial (target = AdViewModel, key = Activity,
 * extra = the splash continuation): show it once loaded, and go on when it ends or fails to
 * load; kind 1 is the app-open show.
 */
class AdCallback(
    private val target: Any?,
    private val key: Any?,
    private val extra: Any?,
    private val kind: Int,
) : LoadResultListener, PlacementCallback {

    override fun onLoaded(placement: String?, ad: Any) {
        when (kind) {
            3 -> AdManagerExt.showInterstitial(key as Activity, "inter_splash") { (extra as () -> Any?).invoke() }
            else -> Log.d("AdCallback", "loaded $key")
        }
    }

    override fun onLoadFailed(error: String) {
        Log.d("AdCallback", "load failed $key: $error")
        if (kind == 3) (extra as () -> Any?).invoke()
    }

    override fun onAdShown(network: AdNetwork) {}

    override fun onAdDismissed(network: AdNetwork) {}

    override fun onAdFailed(error: String) {
        Log.d("AdCallback", "show failed: $error")
    }
}
