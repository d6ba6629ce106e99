package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class CollectPlaybackStateJob(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // Suspends for as long as playbackState emits; kind 0 selects the LikeUiState branch.
        fragment.soundViewModel.playbackState.collect(PlaybackStateCollector(0, binding, fragment))
    }
}
