/*
 * Runs the one-shot init check, then watches the ready flag. The first flow emits once and
 * completes, so the second collect starts only after it and then suspends until cancelled.
 */
package app.main

import com.norribex.airhorn.ui.MainActivity

/**
 * Collect 2 state từ AdViewModel.
 */
class AdStateCollectJob(private val activity: MainActivity) {

    suspend fun collectStates() {
        activity.adViewModel.firstInitFlow.collect(
            AdStateCollector(activity, 0)
        )
        activity.adViewModel.readonlyState.collect(
            AdStateCollector(activity, 1)
        )
    }
}
