/*
 * Suspends 250 ms, then triggers a back press on the NativeShowOpenFakeActivity dispatcher.
 */
package app.nativeads

import kotlinx.coroutines.delay
import com.norribex.admodule.view.NativeShowOpenFakeActivity

suspend fun delayedOpenBackPress(activity: NativeShowOpenFakeActivity) {
    delay(250)
    activity.onBackPressedDispatcher.onBackPressed()
}
