/*
 * Gives typed access to fifteen children of a ConstraintLayout root inflated from
 * R.layout.fragment_sound_detail. The children are ImageViews, TextViews, a FrameLayout, a
 * LottieAnimationView, two ProgressBars, an AppCompatSeekBar and a SwitchCompat. inflate builds
 * the tree and hands it to bind, which resolves the fifteen ids one after another and constructs
 * the binding only when every one is found. The first absent id aborts the call with a
 * NullPointerException naming it, so when several are absent the report still shows just the
 * earliest in lookup order.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norribex.airhorn.R;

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

    /**
     * bufferSpinner and progressBar share a type and come from different ids, buffer_spinner and
     * progress_bar; mixing them up compiles without complaint.
     */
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

    @NonNull
    public final ImageView shareIcon;

    /**
     * Parameters are positional and many share a type: five ImageViews, four TextViews and two
     * ProgressBars. An out-of-order argument here or in bind still compiles and quietly binds a
     * field to the wrong view.
     */
    public PlayerControlsBinding(@NonNull ConstraintLayout root, @NonNull ImageView coverImage,
            @NonNull ImageView thumbnail, @NonNull TextView titleText, @NonNull ImageView playIcon,
            @NonNull FrameLayout overlay, @NonNull ImageView closeIcon,
            @NonNull LottieAnimationView animation, @NonNull ProgressBar bufferSpinner,
            @NonNull ProgressBar progressBar, @NonNull AppCompatSeekBar seekBar,
            @NonNull SwitchCompat toggle, @NonNull TextView elapsedText,
            @NonNull TextView durationText, @NonNull TextView subtitleText,
            @NonNull ImageView shareIcon) {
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
        this.shareIcon = shareIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the explicit step below; a non-null parent still supplies
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.fragment_sound_detail, parent, false);
        // parent is dereferenced only when this is true and must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Every lookup sets id first, so a break reports the view that failed. Example: with
        // R.id.seek_bar absent, the first nine lookups succeed, id becomes R.id.seek_bar, and
        // toggle through share_icon are never searched.
        missingId: {
            id = R.id.cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }
            id = R.id.overlay;
            FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.close_icon;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }
            id = R.id.animation;
            // The declared type decides the cast, so a view with this id of another class throws
            // ClassCastException instead of breaking out; the same holds for every typed lookup
            // here.
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }
            id = R.id.buffer_spinner;
            ProgressBar bufferSpinner = ViewBindings.findChildViewById(rootView, id);
            if (bufferSpinner == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.seek_bar;
            // An AppCompatSeekBar is required here; a plain SeekBar under this id would fail the
            // cast described above.
            AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }
            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }
            id = R.id.elapsed_text;
            TextView elapsedText = ViewBindings.findChildViewById(rootView, id);
            if (elapsedText == null) {
                break missingId;
            }
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.share_icon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which is also the lookup order
            // above; the root is cast and must be a ConstraintLayout.
            return new PlayerControlsBinding((ConstraintLayout) rootView, coverImage, thumbnail,
                    titleText, playIcon, overlay, closeIcon, animation, bufferSpinner, progressBar,
                    seekBar, toggle, elapsedText, durationText, subtitleText, shareIcon);
        }
        // Reached only through a break; getResourceName renders the failing id as
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
