package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlinx.coroutines.flow.distinctUntilChangedBy
import state.FilledState
import ui.binding.PlayerControlsBinding

class CollectPlaybackStateJob(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // Suspends for as long as soundStateFlow emits; kind 0 selects the UiState branch. A new
        // like status of the same sound does not prepare the player again.
        fragment.soundViewModel.soundStateFlow.distinctUntilChangedBy { ((it as? FilledState<*>)?.data as? SoundDetailUiModel)?.currentSound?.id }.collect(PlaybackStateCollector(0, binding, fragment))
    }
}
