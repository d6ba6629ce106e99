package app.sound.timer;

import android.media.MediaPlayer;
import android.widget.CompoundButton;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

/**
 * Kind 0 treats target as a PlaySoundFragment (loop switch). Any other kind was a Material Chip
 * lambda that forwarded to the chip's private listener.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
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
                fragment.getPreferenceHelper().getPreferences().edit().putBoolean("IS_PLAY_LOOP", isChecked).apply();
                return;
            default:
                // Material keeps the chip's own listener private, so nothing is forwarded; nothing
                // here registers this kind.
                return;
        }
    }
}
