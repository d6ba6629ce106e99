/*
 * Runs a sound-playing screen with a play/stop control, a vibrate toggle, a loop toggle and a
 * volume seek bar. setUpViews restores those settings and starts the collectors, and
 * setUpListeners wires the controls. startPlayback and stopPlayback move between the playing and
 * stopped states, using binding.titleText.isSelected as the shared playing flag and the
 * audio-focus fields in AudioFocusHolder. onDestroyView stops playback, then releases the
 * MediaPlayer and vibrator before the view goes away.
 */
package com.norribex.airhorn.ui.sound_detail

import app.ads2.AudioFocusHolder
import app.sound.timer.CheckedChangeListener
import app.sound.timer.DetailClickListener
import app.sound.timer.GenericClickListener
import app.sound.timer.HiltSoundFragment
import app.sound.timer.LaunchBannerAdJob
import app.sound.timer.PlayButtonTouchListener
import app.sound.timer.PlaySoundAction
import app.sound.timer.PlaySoundSetupCoroutine
import app.sound.timer.PlaybackCompletionListener
import app.sound.timer.SeekBarListener
import app.sound.timer.TimerLauncher
import com.norribex.airhorn.R
import ui.binding.PlayerControlsBinding
import app.main.AdViewModel
import app.main.LikeSoundViewModel
import app.prefs.PreferenceHelper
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
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class PlaySoundFragment : HiltSoundFragment<PlayerControlsBinding>(), AudioManager.OnAudioFocusChangeListener {
    /**
     * Passed with the fragment name to adViewModel.clearNativeScreen when the view is destroyed.
     */
    val collapsiblePlacementKey: String = "native_detail_collap"
    @Inject lateinit var preferenceHelper: PreferenceHelper
    var audioManager: AudioManager? = null
    var popupWindow: PopupWindow? = null
    var vibrator: Vibrator? = null
    /**
     * Started in startPlayback, paused and rewound in stopPlayback, released and nulled in
     * onDestroyView; every call goes through ?., so a null player turns them into no-ops.
     */
    @JvmField var mediaPlayer: MediaPlayer? = null
    var playbackSession: Job? = null
    val soundViewModel: LikeSoundViewModel by activityViewModels()
    val adViewModel by activityViewModels<AdViewModel>()
    /**
     * Evaluated on first access; requireArguments throws if the fragment has no arguments.
     */
    val soundArgs by lazy { requireArguments() }
    val playTimeAdapter = lazy(PlaySoundAction(this, 1))

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): PlayerControlsBinding = PlayerControlsBinding.inflate(inflater, container, false)

    override fun setUpListeners() {
        val b = binding
        b.coverImage.setOnClickListener(DetailClickListener(b, this, 1))
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Playback stops first, then this callback disables itself before re-dispatching,
                // so the dispatcher falls through to the next handler instead of calling this one
                // again.
                override fun handleOnBackPressed() {
                    stopPlayback()
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            },
        )
        // titleText.isSelected is the playing flag; the vibrate toggle and the timer read the same flag.
        b.titleText.setOnClickListener(DetailClickListener(b, this, 2))
        b.toggle.setOnCheckedChangeListener(CheckedChangeListener(this, 0))
        b.seekBar.setOnSeekBarChangeListener(SeekBarListener(this))
        b.thumbnail.setOnClickListener(GenericClickListener(this, 0))
        b.closeIcon.setOnTouchListener(PlayButtonTouchListener(this, b))
        b.playIcon.setOnClickListener(DetailClickListener(b, this, 0))
        b.elapsedText.setOnClickListener(DetailClickListener(this, b))
        b.shareIcon.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Gives only a pressed look; returning false leaves the event unconsumed, so
                // normal touch and click handling still run.
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> v?.isSelected = true
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v?.isSelected = false
                }
                return false
            }
        })
    }

    override fun setUpViews() {
        AdViewModel.logEvent(adViewModel, "play_sound_view")
        val b = binding
        val manager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager = manager
        // Also becomes the seek bar maximum, so the bar spans 0 to this stream's maximum volume.
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // The very first play starts at full volume, later ones keep the current stream volume.
        val currentVolume =
            if (preferenceHelper.preferences.getBoolean("IS_FIRST_PLAY_SOUND", true)) {
                maxVolume
            } else {
                audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: maxVolume
            }
        soundViewModel.setVolume(currentVolume)
        // Cleared right after being read, so only the first setUpViews ever sees the default true.
        preferenceHelper.preferences.edit().putBoolean("IS_FIRST_PLAY_SOUND", false).apply()
        // Both the vibrate and loop settings default to on when nothing is stored.
        b.playIcon.isSelected = preferenceHelper.preferences.getBoolean("IS_PLAY_VIBRATE", true)
        b.toggle.isChecked = preferenceHelper.preferences.getBoolean("IS_PLAY_LOOP", true)
        applyWindowInsetsPadding(b.root, b.root)
        b.seekBar.max = maxVolume
        // The collectors of the sound (MediaPlayer), the volume (stream and seek bar) and the like
        // state end with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = PlaySoundSetupCoroutine(this, b, null) as suspend CoroutineScope.() -> Unit)
        LaunchBannerAdJob(this).execute()
    }

    fun startPlayback() {
        try {
            // Everything depends on the focus grant; if the request returns false, the UI stays
            // stopped and nothing plays.
            if (AudioFocusHolder.requestAudioFocus(context, this)) {
                val b = binding
                b.titleText.isSelected = true
                b.titleText.text = getString(R.string.stop)
                // The listener is attached before start so the end of the sound is reported;
                // stopPlayback detaches it again.
                mediaPlayer?.setOnCompletionListener(PlaybackCompletionListener(this))
                mediaPlayer?.start()
                b.animation.isVisible = b.titleText.isSelected
                startVibration()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startVibration() {
        try {
            // A deselected playIcon means vibration is off, and then nothing is created or
            // started.
            if (binding.playIcon.isSelected.not()) return
            // On API 31+ the default vibrator comes from VibratorManager; older versions use
            // VIBRATOR_SERVICE.
            vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                (context?.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager)
                    .defaultVibrator
            } else {
                context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            }
            // Timings alternate wait and vibrate: 0 ms wait, 500 ms on, 0 ms wait, 500 ms on.
            // Repeat index 0 loops the whole pattern, so it vibrates continuously until cancel()
            // in stopPlayback.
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

    fun stopPlayback() {
        try {
            // API 26+ abandons focus through the stored AudioFocusRequest, older versions through
            // this listener. Both branches clear both holder fields, so a second call skips the
            // abandon step.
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
            b.titleText.text = getString(R.string.play)
            b.titleText.isSelected = false
            b.animation.isVisible = b.titleText.isSelected
            vibrator?.cancel()
            vibrator = null
            mediaPlayer?.setOnCompletionListener(null)
            // Pausing and rewinding happen only while playing, so the next startPlayback begins
            // from the start of the sound.
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                mediaPlayer?.seekTo(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hands the ref, the seconds and this fragment to TimerLauncher and suspends while it runs.
     */
    suspend fun timerLauncher(ref: Ref.IntRef, seconds: Int) = TimerLauncher(ref, seconds, this).launch()

    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are only logged, so losing focus does not pause playback.
        Timber.d(focusChange.toString())
    }

    override fun onDestroyView() {
        // The touch listener is an anonymous object holding a reference to this fragment, so it is
        // detached along with the view.
        binding.shareIcon.setOnTouchListener(null)
        popupWindow?.dismiss()
        popupWindow = null
        audioManager = null
        // Runs before release because it reads mediaPlayer and binding; super.onDestroyView comes
        // last so binding is still available.
        stopPlayback()
        mediaPlayer?.release()
        mediaPlayer = null
        // Repeats the vibrator cleanup of stopPlayback, which is skipped there if an earlier step
        // threw and was caught.
        vibrator?.cancel()
        vibrator = null
        adViewModel.clearNativeScreen("PlaySoundFragment", collapsiblePlacementKey)
        super.onDestroyView()
    }
}
