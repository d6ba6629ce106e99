/*
 * Runs CollectLikeStateJob under the fragment's view lifecycle, so like states reach the player
 * controls.
 */
package app.sound.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class LaunchLikeStateCollector(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // Suspends until the view is destroyed, and collection is cancelled then.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectLikeStateJob(fragment, binding).execute()
        }
    }
}
