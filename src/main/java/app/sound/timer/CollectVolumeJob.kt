/*
 * Suspends while volume values arrive; kind 1 makes PlaybackStateCollector set each one as the
 * music-stream volume and the seek-bar progress.
 */
package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class CollectVolumeJob(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        fragment.soundViewModel.volume.collect(PlaybackStateCollector(1, binding, fragment))
    }
}
