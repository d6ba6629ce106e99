/*
 * Gives typed access to an ImageView and six TextViews under a ConstraintLayout root. Either
 * inflate builds the tree from R.layout.fragment_setting and forwards it to bind, or a caller
 * hands an existing tree straight to bind. bind resolves the child ids one by one in a fixed order
 * and builds the binding only when all seven are found, so no instance ever holds a partial set of
 * views. The first absent id ends the call with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;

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
     * Parameters are positional and six of them are TextViews, so passing two of them in the wrong
     * order still compiles and binds each field to the wrong view.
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

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build LayoutParams from, so the
        // root's layout_ attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, while a non-null parent still supplies the
        // root's LayoutParams.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        // Attaching is done by hand, so parent must be non-null when this is true or addView
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before every lookup, so at a break it names the view that failed. Example: if
        // date_text is absent, image, title_text, subtitle_text and author_text resolve, id
        // becomes R.id.date_text, and the break skips the constructor and rating_text and
        // summary_text are never searched.
        missingId: {
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.author_text;
            TextView authorText = ViewBindings.findChildViewById(rootView, id);
            if (authorText == null) {
                break missingId;
            }
            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }
            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }
            id = R.id.summary_text;
            TextView summaryText = ViewBindings.findChildViewById(rootView, id);
            if (summaryText == null) {
                break missingId;
            }
            // The root is cast, not searched; a root that is not a ConstraintLayout throws
            // ClassCastException here even when every child exists.
            return new DetailsBinding((ConstraintLayout) rootView, image, titleText, subtitleText,
                    authorText, dateText, ratingText, summaryText);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the exception
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
