package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.norribex.airhorn.ad_support.MyNativeView;

/**
 * Binding whose ConstraintLayout root holds the recycler next to a SwipeRefreshLayout, a
 * SearchView and a MyNativeView, all kept as final references.
 */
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
     * leftIcon and rightIcon are both ImageViews, so passing them the other way round still
     * compiles. Only their position here decides which field gets which view.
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
}
