package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one image plus six text views, all final and set once.
 */
public final class DetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView authorText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView summaryText;

    /**
     * These are six consecutive TextView parameters, so the compiler cannot catch a swapped pair.
     * Arguments must follow titleText, subtitleText, authorText, dateText, ratingText,
     * summaryText.
     */
    public DetailsBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull TextView authorText, @NonNull TextView dateText,
            @NonNull TextView ratingText, @NonNull TextView summaryText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.authorText = authorText;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.summaryText = summaryText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
