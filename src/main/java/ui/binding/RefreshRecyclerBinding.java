package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This has the same field types and constructor order as RefreshListBinding, yet the two are
 * distinct types, so one cannot be passed where the other is expected.
 */
public final class RefreshRecyclerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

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
}
