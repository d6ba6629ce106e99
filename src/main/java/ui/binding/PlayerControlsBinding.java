package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding with fifteen view references, all final and annotated non-null. The constructor takes
 * them in the order the fields are declared.
 */
public final class PlayerControlsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final FrameLayout overlay;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final ProgressBar bufferSpinner;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final SwitchCompat toggle;

    @NonNull
    public final TextView elapsedText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Four ImageView, four TextView and two ProgressBar parameters share types. Swapping two of
     * the same type still compiles but binds the wrong view, so call sites must keep this exact
     * order.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout root, @NonNull ImageView coverImage,
            @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull ImageView playIcon,
            @NonNull FrameLayout overlay, @NonNull ImageView closeIcon,
            @NonNull LottieAnimationView animation, @NonNull ProgressBar bufferSpinner,
            @NonNull ProgressBar progressBar, @NonNull AppCompatSeekBar seekBar,
            @NonNull SwitchCompat toggle, @NonNull TextView elapsedText,
            @NonNull TextView durationText, @NonNull TextView subtitleText) {
        this.root = root;
        this.coverImage = coverImage;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.overlay = overlay;
        this.closeIcon = closeIcon;
        this.animation = animation;
        this.bufferSpinner = bufferSpinner;
        this.progressBar = progressBar;
        this.seekBar = seekBar;
        this.toggle = toggle;
        this.elapsedText = elapsedText;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
