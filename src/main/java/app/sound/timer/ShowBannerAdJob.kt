package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment

class ShowBannerAdJob(
    private val fragment: PlaySoundFragment,
) {
    suspend fun execute() {
        // binding must be non-null here, so call this only while the fragment's view exists.
        fragment.analyticsViewModel.value.loadNativeCollapsible(
            fragment.activity,
            fragment.binding!!.containerView,
            fragment.collapseEventName,
            "PlaySoundFragment"
        )
    }
}
