/*
 * Forwards seek bar moves made by the user to the fragment's sound view model as the new volume.
 */
package app.sound.timer;

import android.widget.SeekBar;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlaySoundFragment fragment;

    public SeekBarListener(PlaySoundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags reach setVolume, so setting progress from code does not feed back;
        // progress is passed as it is, so 40 sets volume 40.
        if (fromUser) {
            this.fragment.getSoundViewModel().setVolume(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
