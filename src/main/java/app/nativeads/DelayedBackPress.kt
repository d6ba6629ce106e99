/*
 * Waits 250 ms, then sends a back press through the activity's dispatcher.
 */
package app.nativeads

import kotlinx.coroutines.delay
import com.norribex.admodule.view.NativeShowFakeActivity

suspend fun delayedBackPress(activity: NativeShowFakeActivity) {
    delay(250)
    activity.onBackPressedDispatcher.onBackPressed()
}
