package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment

class ShowBannerAdJob(
    private val fragment: PlaySoundFragment,
) {
    suspend fun execute() {
        // binding must exist here, so call this only while the fragment's view exists.
        fragment.adViewModel.loadNativeCollapsible(
            fragment.activity,
            fragment.binding.overlay,
            fragment.collapsiblePlacementKey,
            "PlaySoundFragment"
        )
    }
}
