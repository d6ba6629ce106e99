package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a FrameLayout rather than a ConstraintLayout, and getRoot returns that frame.
 * The refresher, list and emptyText are held as final fields.
 */
public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final SwipeRefreshLayout refresher;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    public RefreshListBinding(@NonNull FrameLayout rootView,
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
