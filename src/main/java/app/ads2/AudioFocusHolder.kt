package app.ads2

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import callback.PlacementCallback

/** State of the full-screen native ads (the dialog and NativeShowFakeActivity). */
object AudioFocusHolder {
    /** Hears shown/dismissed/failed of the native ad screen now open. */
    var adCallback: PlacementCallback? = null
    var isShowingNative = false
    var onDismissNative: (() -> Unit)? = null
    var isLoaded = false

    fun isLoading(): Boolean = isShowingNative

    /** Audio focus held by the sound screen while it plays (abandoned by its stopPlayback). */
    var focusRequest: AudioFocusRequest? = null
    var focusAudioManager: AudioManager? = null

    fun requestAudioFocus(context: Context?, listener: AudioManager.OnAudioFocusChangeListener): Boolean {
        val manager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false
        focusAudioManager = manager
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener(listener).build()
            focusRequest = request
            manager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            manager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }
}
