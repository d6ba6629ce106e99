/*
 * Gives typed access to an ImageView and two TextViews under a ConstraintLayout root, inflated
 * from a layout given by its numeric resource id. The two-argument inflate does its own lookups on
 * the tree it creates and never attaches it. The three-argument inflate may attach and then
 * delegates to bind. Both paths resolve the same three ids in the same order and throw a
 * NullPointerException naming the first one not found.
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

public final class ImageTwoTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ImageTwoTextBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * parent may be null here; it is never dereferenced and only shapes the root's LayoutParams.
     */
    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(2131558490, parent, false);
        // id holds the view looked up last, reported if it is missing
        int id;
        missingId: {
            id = 2131362170;
            // The literal equals the value just stored in id, so the view searched and the id
            // reported on failure agree; changing one without the other would report the wrong
            // name.
            ImageView icon = ViewBindings.findChildViewById(root, 2131362170);
            if (icon == null) {
                break missingId;
            }
            id = 2131362702;
            TextView titleText = ViewBindings.findChildViewById(root, 2131362702);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362705;
            TextView subtitleText = ViewBindings.findChildViewById(root, 2131362705);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a different root type throws
            // ClassCastException.
            return new ImageTwoTextBinding((ConstraintLayout) root, icon, titleText, subtitleText);
        }
        // getResourceName renders the numeric id as package:type/entry so the thrown message is
        // readable.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null and a boolean as the last arguments, Java picks the three-argument overload,
        // so the result is an unattached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558490, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if the icon and the first TextView are found but nothing carries 2131362705, id
        // ends as 2131362705 and that id is the one named in the exception.
        missingId: {
            id = 2131362170;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = 2131362702;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = 2131362705;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            return new ImageTwoTextBinding((ConstraintLayout) rootView, icon, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
