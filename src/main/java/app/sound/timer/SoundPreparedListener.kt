/*
 * When the media player is ready, copies looping from the toggle, then enables and shows the play
 * button. The buffer spinner is hidden as a result.
 */
package app.sound.timer

import android.media.MediaPlayer
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import ui.binding.PlayerControlsBinding

class SoundPreparedListener(val fragment: PlaySoundFragment, val binding: PlayerControlsBinding) :
    MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        // Looping is read from the toggle only at this moment.
        fragment.mediaPlayer?.isLooping = binding.toggle.isChecked
        binding.titleText.isEnabled = true
        binding.titleText.isVisible = true
        // The progress bar is shown only while the play button is invisible
        binding.bufferSpinner.isInvisible = !binding.titleText.isInvisible
    }
}
