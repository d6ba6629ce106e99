package app.sound.timer;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;
import com.google.android.material.chip.Chip;

/**
 * Kind 0 treats target as a PlaySoundFragment. Any other kind treats it as a Chip and forwards to
 * that chip's own listener.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                PlaySoundFragment fragment = (PlaySoundFragment) this.target;
                MediaPlayer mediaPlayer = fragment.mediaPlayer;
                if (mediaPlayer != null) {
                    // The change reaches the live player at once. It is then stored under
                    // IS_PLAY_LOOP, and apply() writes that to disk asynchronously.
                    mediaPlayer.setLooping(isChecked);
                }
                fragment.getPreferenceHelper().preferences.edit().putBoolean("IS_PLAY_LOOP", isChecked).apply();
                return;
            default:
                Chip chip = (Chip) this.target;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.g;
                // Forwarding is skipped while the chip has no listener.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
        }
    }
}
