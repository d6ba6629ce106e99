package app.sound.timer

import android.media.AudioManager
import android.media.MediaPlayer
import android.view.View
import state.EmptyState
import state.FilledState
import state.Loading
import state.UiState
import com.bumptech.glide.Glide
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlinx.coroutines.flow.FlowCollector
import ui.binding.PlayerControlsBinding

/**
 * Kind 0 treats each value as a UiState, any other kind as an Int volume; a mismatched value
 * throws ClassCastException.
 */
class PlaybackStateCollector(
    private val kind: Int,
    private val binding: PlayerControlsBinding,
    private val fragment: PlaySoundFragment,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                when (val state = value as UiState) {
                    // Empty and idle states leave the player and views untouched.
                    EmptyState -> {}
                    Loading -> {}
                    is FilledState<*> -> {
                        // A sound that cannot be loaded gives the spinner's place back to the play
                        // button, which stays disabled; false lets a playing sound's completion reset
                        // the controls as before.
                        val loadFailed = MediaPlayer.OnErrorListener { _, _, _ ->
                            binding.bufferSpinner.visibility = View.INVISIBLE
                            binding.titleText.visibility = View.VISIBLE
                            false
                        }
                        try {
                            binding.titleText.isEnabled = false
                            binding.titleText.visibility = View.INVISIBLE
                            // The button was just made INVISIBLE, so the progress bar always shows
                            // while preparing.
                            binding.bufferSpinner.visibility =
                                if (binding.titleText.visibility != View.INVISIBLE) View.INVISIBLE else View.VISIBLE
                            // Stop and release the old player first so only one player is held at
                            // a time.
                            fragment.stopPlayback()
                            fragment.mediaPlayer?.release()
                            fragment.mediaPlayer = MediaPlayer()

                            fragment.mediaPlayer?.setDataSource((state.data as SoundDetailUiModel).currentSound.soundUrl)

                            // Prepare the MediaPlayer asynchronously
                            fragment.mediaPlayer?.prepareAsync()

                            // Set an OnPreparedListener for when it's ready
                            fragment.mediaPlayer?.setOnPreparedListener(
                                SoundPreparedListener(
                                    fragment,
                                    binding
                                )
                            )
                            fragment.mediaPlayer?.setOnErrorListener(loadFailed)
                        } catch (e: Exception) {
                            // A failed source or prepare is logged and shown as a failed load; name
                            // and avatar below still update.
                            e.printStackTrace()
                            loadFailed.onError(fragment.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0)
                        }

                        binding.durationText.text = (state.data as SoundDetailUiModel).currentSound.name
                        Glide.with(binding.closeIcon)
                            .load((state.data as SoundDetailUiModel).currentSound.avatarUrl)
                            .into(binding.closeIcon)
                    }
                    else -> {}
                }
            }
            else -> {
                val vol = (value as Int)
                try {
                    // Flag 0 changes the music stream without showing the system volume UI.
                    fragment.audioManager?.setStreamVolume(
                        AudioManager.STREAM_MUSIC, vol, 0
                    )
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                // Set even when the volume change was refused.
                binding.seekBar.progress = vol
            }
        }
    }
}
