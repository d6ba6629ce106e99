package app.sound.timer

import app.ads.list.UiStateCollector
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class CollectLikeStateJob(
    private val fragment: PlaySoundFragment,
    private val binding: PlayerControlsBinding,
) {
    suspend fun execute() {
        // Like states go to UiStateCollector with kind 1; suspends while the flow emits.
        fragment.soundViewModel.likeStateFlow.collect(UiStateCollector(binding, 1))
    }
}
