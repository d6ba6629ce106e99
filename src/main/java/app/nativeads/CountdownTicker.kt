/*
 * Drives a one-second countdown for one of three targets chosen by type: 0 is
 * NativeAdDialogFragment, 1 is NativeShowFakeActivity, and any other value is
 * NativeShowOpenFakeActivity. For types 0 and 1, each tick writes the remaining whole seconds into
 * the target's counter text. On finish, the counter is hidden, and after nativeConfig.timeDelay
 * more seconds a further view of the target is shown. The target is cast by type, so a type that
 * does not match the target throws ClassCastException.
 */
package app.nativeads

import extensions.hide
import extensions.show
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CountdownTicker(
    val target: Any,
    millisInFuture: Long,
    val type: Int,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        when (type) {
            0 -> {
                val fragment = target as NativeAdDialogFragment
                // The first tick sets timerStarted, so a later onResume does not call start()
                // again and reset the count.
                fragment.timerStarted = true
                // Integer division drops the fraction, so 2999 ms left shows 2.
                fragment.binding?.defaultDir?.text = (millisUntilFinished / 1000).toString()
                return
            }

            1 -> {
                val activity = target as NativeShowFakeActivity
                activity.binding.txtTimeCounter.text = (millisUntilFinished / 1000).toString()
                return
            }

            else -> return
        }
    }

    override fun onFinish() {
        when (type) {
            0 -> {
                val fragment = target as NativeAdDialogFragment
                fragment.binding?.defaultDir?.hide()
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // A null config or timeDelay means no extra wait, while timeDelay 2 waits 2000
                    // ms. The coroutine runs in the view lifecycle scope, so it is cancelled if
                    // the view is destroyed first.
                    delay((fragment.placementItem?.nativeConfig?.timeDelay ?: 0L) * 1000)
                    fragment.binding?.brandDir?.show()
                }
                return
            }

            1 -> {
                val activity = target as NativeShowFakeActivity
                activity.binding.txtTimeCounter.hide()
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    delay((activity.placementItem?.nativeConfig?.timeDelay ?: 0L) * 1000)
                    activity.binding.container.show()
                }
                return
            }

            else -> {
                val activity = target as NativeShowOpenFakeActivity
                // INVISIBLE keeps the space this view takes in the layout.
                activity.binding.containerName.visibility = View.INVISIBLE
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    delay((activity.placementItem?.nativeConfig?.timeDelay ?: 0L) * 1000)
                    activity.binding.container.show()
                }
                return
            }
        }
    }
}
