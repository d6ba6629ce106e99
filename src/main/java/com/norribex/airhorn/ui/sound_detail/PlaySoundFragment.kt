package com.norribex.airhorn.ui.sound_detail

import X5.r0_2
import audio.AudioFocusHolder
import app.sound.timer.HiltSoundFragment
import com.norribex.airhorn.R
import ui.binding.PlayerControlsBinding
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import preference.PreferenceHelper
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ViewComponentManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PlaySoundFragment : HiltSoundFragment<PlayerControlsBinding>(), AudioManager.OnAudioFocusChangeListener {
    val collapseEventName: String = "native_detail_collap"
    @Inject lateinit var preferenceHelper: PreferenceHelper
    var audioManager: AudioManager? = null
    private var popupWindow: PopupWindow? = null
    private var vibrator: Vibrator? = null
    var mediaPlayer: MediaPlayer? = null
    var job: r0_2? = null
    private val soundViewModel: LikeSoundViewModel by activityViewModels()
    private val analyticsViewModel by activityViewModels<AdViewModel>()
    val soundArgs by lazy { requireArguments() }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PlayerControlsBinding = PlayerControlsBinding.inflate(inflater, container, false)

    override fun setUpListeners() {
        val b = binding
        b.backIcon.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Stops playback, then disables this callback before re-dispatching, so the next
                // back handler runs instead of this one being called again.
                override fun handleOnBackPressed() {
                    stopPlayback()
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            },
        )
        b.titleText.setOnClickListener {
            // titleText.isSelected is the playing flag; the cover image, thumbnail and vibrate
            // toggle read the same flag.
            if (b.titleText.isSelected) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        b.toggle.setOnCheckedChangeListener { _, isChecked ->
            preferenceHelper.prefs.edit().putBoolean("IS_PLAY_LOOP", isChecked)
                .apply()
            // Applies the new loop setting to the player already prepared, not just to the saved
            // preference.
            mediaPlayer?.isLooping = isChecked
        }
        b.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags are forwarded, because the position collector below also sets
                // progress, and forwarding that would feed every update back into the view model.
                if (fromUser) soundViewModel.setPosition(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        b.coverImage.setOnClickListener {
            if (b.titleText.isSelected) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        b.thumbnail.setOnClickListener {
            if (binding.titleText.isSelected) {
                stopPlayback()
            } else {
                startPlayback()
            }
        }
        b.vibrateToggle.setOnClickListener {
            b.vibrateToggle.isSelected = !b.vibrateToggle.isSelected
            preferenceHelper.prefs.edit().putBoolean("IS_PLAY_VIBRATE", b.vibrateToggle.isSelected)
                .apply()
            // Vibration starts only while sound is playing. Otherwise any running waveform is
            // cancelled and the reference is dropped.
            if (b.vibrateToggle.isSelected && b.titleText.isSelected) {
                startVibration()
            } else {
                vibrator?.cancel()
                vibrator = null
            }
        }
        b.shareIcon.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> v?.isSelected = true
                    MotionEvent.ACTION_UP -> v?.isSelected = false
                }
                // Returning false leaves the event unconsumed, so normal click handling on the
                // share icon still runs.
                return false
            }
        })
    }

    override fun setUpViews() {
        AdViewModel.logEvent(analyticsViewModel, "play_sound_view")
        val b = binding
        val manager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = manager
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The very first play starts at full volume, later ones keep the current stream volume.
        val currentVolume =
            if (preferenceHelper.prefs.getBoolean("IS_FIRST_PLAY_SOUND", true)) {
                maxVolume
            } else {
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: maxVolume
            }
        soundViewModel.setPosition(currentVolume)
        // Cleared straight after the read, so only the first view of this screen forces full
        // volume.
        preferenceHelper.prefs.edit().putBoolean("IS_FIRST_PLAY_SOUND", false).apply()
        b.vibrateToggle.isSelected = preferenceHelper.prefs.getBoolean("IS_PLAY_VIBRATE", true)
        b.toggle.isChecked = preferenceHelper.prefs.getBoolean("IS_PLAY_LOOP", true)
        applyWindowInsetsPadding(b.root, b.root)
        viewLifecycleOwner.lifecycleScope.launch {
            // Each position emission sets the music stream volume with flags 0, so no system
            // volume UI appears. Collection ends with the view lifecycle.
            soundViewModel.position.collect { volume ->
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            }
        }
        // The seek bar range equals the stream's volume index range, so progress maps one-to-one
        // to volume. For example, with a maximum of 15, progress 7 sets index 7.
        b.seekBar.max = maxVolume
        viewLifecycleOwner.lifecycleScope.launch {
            soundViewModel.position.collect { volume ->
                b.seekBar.progress = volume
            }
        }
    }

    private fun startPlayback() {
        try {
            // Views change and sound starts only when audio focus is granted.
            if (AudioFocusHolder.requestAudioFocus(context as ViewComponentManager.FragmentContextWrapper?, this)) {
                val b = binding
                b.titleText.isSelected = true
                b.titleText.text = getString(R.string.play)
                // Resets the controls when a non-looping sound ends; MediaPlayer does not call
                // this while looping is on.
                mediaPlayer?.setOnCompletionListener { stopPlayback() }
                mediaPlayer?.start()
                b.imvAvatarAnimation.isVisible = b.titleText.isSelected
                startVibration()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startVibration() {
        try {
            if (binding.vibrateToggle.isSelected.not()) return
            // VibratorManager exists from API 31. Older versions get the Vibrator service
            // directly.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager)
                    .defaultVibrator
            } else {
                context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // Timings alternate off and on: 0 ms off, 500 ms on, 0 ms off, 500 ms on. Repeating
            // from index 0 gives continuous vibration until cancel() is called.
            val pattern = longArrayOf(0, 500, 0, 500)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator?.vibrate(
                    VibrationEffect.createWaveform(pattern, 0),
                )
            } else {
                vibrator?.vibrate(pattern, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun stopPlayback() {
        try {
            // Focus is abandoned with the call that matches how it was requested on this API
            // level. The shared holder is then cleared so the next request starts fresh.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioFocusHolder.focusRequest?.also { AudioFocusHolder.focusAudioManager?.abandonAudioFocusRequest(it) }
                AudioFocusHolder.focusAudioManager = null
                AudioFocusHolder.focusRequest = null
            } else {
                AudioFocusHolder.focusAudioManager?.abandonAudioFocus(this)
                AudioFocusHolder.focusAudioManager = null
                AudioFocusHolder.focusRequest = null
            }
            val b = binding
            b.titleText.text = getString(R.string.stop)
            b.titleText.isSelected = false
            b.imvAvatarAnimation.isVisible = b.titleText.isSelected
            vibrator?.cancel()
            vibrator = null
            // The completion listener is removed first, so a completion arriving during teardown
            // cannot call stopPlayback again.
            mediaPlayer?.setOnCompletionListener(null)
            // Rewinding to 0 makes the next start play from the beginning.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                mediaPlayer?.seekTo(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAudioFocusChange(focusChange: Int) {
        Timber.d(focusChange.toString())
    }

    override fun onDestroyView() {
        binding.shareIcon.setOnTouchListener(null)
        popupWindow?.dismiss()
        popupWindow = null
        audioManager = null
        // Runs before release, because stopPlayback still uses mediaPlayer and the views.
        stopPlayback()
        mediaPlayer?.release()
        mediaPlayer = null
        vibrator?.cancel()
        vibrator = null
        analyticsViewModel.clearNativeScreen("PlaySoundFragment", collapseEventName)
        super.onDestroyView()
    }
}
