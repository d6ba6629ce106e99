/*
 * Runs CollectVolumeJob under the fragment's view lifecycle, so volume changes update the audio
 * stream and the seek bar.
 */
package app.sound.timer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class LaunchVolumeCollector(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // Collection starts at CREATED and is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            CollectVolumeJob(fragment, binding).execute()
        }
    }
}
