package app.sound.timer;

import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

import ui.binding.PlayerControlsBinding;

/**
 * Hold-to-play handler for the play button.
 */
public final class PlayButtonTouchListener implements View.OnTouchListener {
    public final PlaySoundFragment fragment;
    public final PlayerControlsBinding controlsBinding;

    public PlayButtonTouchListener(PlaySoundFragment fragment, PlayerControlsBinding playerControlsBinding) {
        this.fragment = fragment;
        this.controlsBinding = playerControlsBinding;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isPlaying = false;
        // Pressing toggles playback; releasing keeps it going only while the loop toggle is checked.
        switch (motionEvent.getAction()) {
            // ACTION_DOWN. Looping is turned on before starting, so a short clip keeps sounding
            // for as long as the press lasts.
            case MotionEvent.ACTION_DOWN:
                MediaPlayer mediaPlayer = fragment.mediaPlayer;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    isPlaying = true;
                }
                if (isPlaying) {
                    fragment.stopPlayback();
                } else {
                    MediaPlayer mediaPlayer2 = fragment.mediaPlayer;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setLooping(true);
                    }
                    fragment.startPlayback();
                }
                // Returning true on the down event is what makes the view receive the matching
                // ACTION_UP.
                return true;
            // ACTION_UP. Looping is reset from the toggle here because the press forced it on.
            // ACTION_CANCEL (the system took the gesture) ends the hold the same way.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                MediaPlayer mediaPlayer3 = fragment.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.setLooping(controlsBinding.toggle.isChecked());
                }
                if (!controlsBinding.toggle.isChecked()) {
                    fragment.stopPlayback();
                }
                return true;
            default:
                // Moves and other actions are left to the view.
                return false;
        }
    }
}
