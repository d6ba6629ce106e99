/*
 * Gives typed access to an ImageView and a TextView under a ConstraintLayout root inflated from
 * R.layout.item_sound. inflate builds the tree and hands it to bind, which resolves thumbnail
 * before text and throws a NullPointerException naming the first id absent.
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

public final class ThumbTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final TextView text;

    public ThumbTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView thumbnail,
            @NonNull TextView text) {
        this.root = root;
        this.thumbnail = thumbnail;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ThumbTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThumbTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the explicit step below; parent, if given, only shapes
        // LayoutParams.
        View root = inflater.inflate(R.layout.item_sound, parent, false);
        // parent is dereferenced only here and must then be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If thumbnail is absent, id stays R.id.thumbnail and text is never searched; if only text
        // is absent, id is R.id.text at the break.
        missingId: {
            id = R.id.thumbnail;
            ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // The root is cast, so a different root type throws ClassCastException.
            return new ThumbTextBinding((ConstraintLayout) rootView, thumbnail, text);
        }
        // Turns the failing numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
