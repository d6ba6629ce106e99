/*
 * Stops the fragment's playback when the MediaPlayer reports that it reached the end of the sound.
 */
package app.sound.timer;

import android.media.MediaPlayer;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PlaySoundFragment fragment;

    public PlaybackCompletionListener(PlaySoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.fragment.stopPlayback();
    }
}
