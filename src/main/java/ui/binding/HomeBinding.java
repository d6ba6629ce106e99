/*
 * Gives typed access to six children of a ConstraintLayout root: a MyBottomNavigationView, two
 * ImageViews, a FrameLayout, a ViewPager2 and a TextView. inflate builds the tree from
 * R.layout.fragment_home and passes it to bind, and bind can also wrap a tree inflated elsewhere.
 * Lookups run in a fixed order and stop at the first absent id, which is then reported in a
 * NullPointerException.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.norribex.airhorn.R;
import com.norribex.airhorn.ui.home.MyBottomNavigationView;

public final class HomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyBottomNavigationView bottomNav;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView label;

    /**
     * The root arrives as rootView but is kept in root, the field getRoot returns; the other
     * arguments map one to one onto same-named fields.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyBottomNavigationView bottomNav, @NonNull ImageView avatar,
            @NonNull ImageView banner, @NonNull FrameLayout container, @NonNull ViewPager2 pager,
            @NonNull TextView label) {
        this.root = rootView;
        this.bottomNav = bottomNav;
        this.avatar = avatar;
        this.banner = banner;
        this.container = container;
        this.pager = pager;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the explicit step below; a given parent still lets the root take
        // LayoutParams from it.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        // Only this branch touches parent, so null is accepted when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first records its id, so the one that fails is what gets reported. Example:
        // a tree with no R.id.pager resolves bottom_nav, avatar, banner and container, then breaks
        // with id equal to R.id.pager, and label is never searched.
        missingId: {
            id = R.id.bottom_nav;
            // The declared variable type fixes the cast, so a view with this id but of another
            // class throws ClassCastException instead of breaking out.
            MyBottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.banner;
            ImageView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, which is also the lookup order
            // above.
            return new HomeBinding((ConstraintLayout) rootView, bottomNav, avatar, banner,
                    container, pager, label);
        }
        // This line is reached only through a break, and it renders the failing id as
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
