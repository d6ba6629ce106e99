/*
 * Turns Boolean emissions into ad startup work: in mode 0 a true value launches AdInitJob, and in
 * any other mode a true value launches AdPreloader with a navigation callback for the activity.
 * Both run in the view model's scope, so they outlive a single emit but stop when the view model
 * is cleared; false values do nothing.
 */
package app.main

import androidx.lifecycle.viewModelScope
import com.norribex.airhorn.ui.MainActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AdStateCollector : FlowCollector<Any?> {

    private val activity: MainActivity
    private val mode: Int

    constructor(activity: MainActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Expects a Boolean; the cast throws on null or any other type.
                if (value as Boolean) {
                    val viewModel: AdViewModel = activity.adViewModel
                    viewModel.viewModelScope.launch {
                        AdInitJob(activity, viewModel).run()
                    }
                }
            }

            else -> {
                if (value as Boolean) {
                    val viewModel: AdViewModel = activity.adViewModel
                    // Mode 0 of MainActivityLambda is the navigation callback.
                    val callBack = MainActivityLambda(activity, 0)
                    viewModel.viewModelScope.launch {
                        AdPreloader(activity, viewModel, callBack).collectPreloads()
                    }
                }
            }
        }
    }
}
