package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.norribex.airhorn.ui.home.MyBottomNavigationView;

/**
 * Groups the views of one inflated layout. All fields are final and set only by the constructor,
 * so a binding always points at the same view instances.
 */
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
     * The root arrives as rootView but is stored as root, and getRoot returns that same view.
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
}
