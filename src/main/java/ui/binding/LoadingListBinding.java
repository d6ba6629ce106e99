package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The Group is not a parent of other views. It refers to sibling ids in the same ConstraintLayout,
 * while the progress bar and list are held directly.
 */
public final class LoadingListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final RecyclerView list;

    public LoadingListBinding(@NonNull ConstraintLayout root, @NonNull Group group,
            @NonNull ProgressBar progress, @NonNull RecyclerView list) {
        this.root = root;
        this.group = group;
        this.progress = progress;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
