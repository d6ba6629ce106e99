package app.sound.list

import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.BaseBindingFragment
import com.norribex.airhorn.R
import model.Sound
import soundlist.SoundListFragment

/** Runs after the "inter_detail" interstitial of the sound-list tab: records the sound and its list, opens the sound screen. */
class SoundListCallback(
    private val fragment: SoundListFragment,
    private val sound: Sound,
    private val all: List<Sound?>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.soundViewModel.showSound(sound, all)
        BaseBindingFragment.navigateSafely(fragment, ActionOnlyNavDirections(R.id.action_home_to_play_sound))
    }
}
