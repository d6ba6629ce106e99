/*
 * Runs CollectPlaybackStateJob under the view lifecycle, which prepares a new MediaPlayer whenever
 * the shown sound changes.
 */
package app.sound.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class LaunchPlaybackStateCollector(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // With CREATED, collection goes on while the view is stopped; this call returns only once
        // the view lifecycle is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectPlaybackStateJob(fragment, binding).execute()
        }
    }
}
