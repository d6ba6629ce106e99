/*
 * Gives typed access to a SwipeRefreshLayout, a RecyclerView and a TextView under a FrameLayout
 * root inflated from R.layout.fragment_tab_trending. inflate builds the tree and hands it to bind,
 * which resolves refresher, list and empty_text in that order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;

public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    /**
     * The root is passed as rootView and kept in root, which getRoot returns.
     */
    public RefreshRecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull SwipeRefreshLayout refresher, @NonNull RecyclerView list,
            @NonNull TextView emptyText) {
        this.root = rootView;
        this.refresher = refresher;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, and parent, when given, only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_tab_trending, parent, false);
        // parent is dereferenced only when this is true and must be non-null then.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshRecyclerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id tracks the lookup in progress. Example: with empty_text absent, refresher and list
        // resolve, id ends as R.id.empty_text, and that name is reported. Lookups reach nested
        // views, not only direct children of the root.
        missingId: {
            id = R.id.refresher;
            SwipeRefreshLayout refresher = ViewBindings.findChildViewById(rootView, id);
            if (refresher == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // A root that is not a FrameLayout throws ClassCastException here.
            return new RefreshRecyclerBinding((FrameLayout) rootView, refresher, list, emptyText);
        }
        // Reached only through a break; the numeric id becomes its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
