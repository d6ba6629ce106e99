package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Same shape as IconTextBinding, with the image named thumbnail. The two types are not
 * interchangeable despite matching fields.
 */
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
}
