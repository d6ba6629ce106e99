/*
 * Runnable that stops or starts the loading animation held on a NativeShowFakeActivity, chosen by
 * mode.
 */
package app.nativeads

import android.graphics.drawable.AnimationDrawable
import com.norribex.admodule.view.NativeShowFakeActivity

class AnimationRunnable(
    val activity: NativeShowFakeActivity,
    val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.loadingAnimation?.stop()
                activity.loadingAnimation = null
            }

            else -> {
                // A background that is not an AnimationDrawable leaves loadingAnimation null, so
                // start() is skipped.
                activity.loadingAnimation = (activity.binding.loadingBackground.background as? AnimationDrawable)
                activity.loadingAnimation?.start()
            }
        }
    }
}
