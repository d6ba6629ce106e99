/*
 * Gives typed access to seven children of a ConstraintLayout root inflated from
 * R.layout.fragment_search. They are a MyNativeView, two ImageViews, a SwipeRefreshLayout, a
 * RecyclerView, an appcompat SearchView and a TextView. inflate builds the tree and forwards it to
 * bind, which resolves the ids in a fixed order and constructs the binding only when all seven are
 * found. The first absent id ends the call with a NullPointerException naming it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;
import com.norribex.airhorn.ad_support.MyNativeView;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MyNativeView nativeAd;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final TextView emptyText;

    /**
     * leftIcon and rightIcon share a type, so swapping them here or in the bind call compiles and
     * binds each to the other's view.
     */
    public SearchListBinding(@NonNull ConstraintLayout root, @NonNull MyNativeView nativeAd,
            @NonNull ImageView leftIcon, @NonNull ImageView rightIcon,
            @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView recycler,
            @NonNull SearchView searchView, @NonNull TextView emptyText) {
        this.root = root;
        this.nativeAd = nativeAd;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.refresher = refresher;
        this.recycler = recycler;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is not in any container
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below; a non-null parent only lets the root get LayoutParams
        // from it.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if the SearchView is absent, native_ad, left_icon, right_icon, refresher and
        // recycler resolve, id becomes R.id.search_view, and empty_text is never searched.
        missingId: {
            id = R.id.native_ad;
            MyNativeView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            id = R.id.left_icon;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.search_view;
            // This must be the appcompat SearchView; a framework SearchView under this id fails
            // the cast with ClassCastException rather than reaching the break.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // Arguments follow the constructor order, and the root must be a ConstraintLayout or
            // the cast throws.
            return new SearchListBinding((ConstraintLayout) rootView, nativeAd, leftIcon, rightIcon,
                    refresher, recycler, searchView, emptyText);
        }
        // getResourceName renders the failing id as package:type/entry for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
