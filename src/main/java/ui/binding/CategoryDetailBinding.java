/*
 * Holds typed references to the six views of the fragment_category_detail layout, so callers reach
 * them as fields instead of by id. inflate builds the layout and hands its root to bind. bind
 * looks up each required child and either returns a filled binding or throws, naming the first id
 * it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;

/**
 * Binding of the category-detail screen: back button, category name, the pull-to-refresh sound grid
 * and the frame of the collapsible banner.
 */
public final class CategoryDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final FrameLayout containerView;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView rvPrankSound;

    @NonNull
    public final TextView tvName;

    public CategoryDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull FrameLayout containerView, @NonNull SwipeRefreshLayout refresher,
            @NonNull RecyclerView rvPrankSound, @NonNull TextView tvName) {
        this.root = rootView;
        this.backButton = backButton;
        this.containerView = containerView;
        this.refresher = refresher;
        this.rvPrankSound = rvPrankSound;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself, which bind needs.
        // Attaching is then done by hand when it is asked for.
        View root = inflater.inflate(R.layout.fragment_category_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryDetailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup stores its id before the search, so a break leaves id on the missing view
        // and the code after the block reports it. Lookups stop at the first missing view.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }
            id = R.id.container_view;
            FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }
            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }
            id = R.id.rv_prank_sound;
            RecyclerView rvPrankSound = ViewBindings.findChildViewById(rootView, id);
            if (rvPrankSound == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout fails here with ClassCastException, even if
            // all the children are found.
            return new CategoryDetailBinding((ConstraintLayout) rootView, backButton, containerView,
                    refresher, rvPrankSound, tvName);
        }
        // getResourceName gives the full package:type/entry form of the id, which is used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child of any of the five ends here, because none of them is optional.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
