/*
 * Gives typed access to a ConstraintLayout Group, a ProgressBar and a RecyclerView under a
 * ConstraintLayout root inflated from R.layout.fragment_tab_sounds. inflate builds the tree and
 * hands it to bind, which resolves the three ids in order and throws a NullPointerException naming
 * the first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;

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

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root gets no container LayoutParams and must be added
        // by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the explicit step below; a non-null parent only supplies
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_tab_sounds, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Example: if progress is absent, group resolves, id then moves to R.id.progress, and the
        // break reports that id; list is never searched.
        missingId: {
            id = R.id.group;
            // The Group is found by id like any other child, so it must carry its own id in the
            // layout for binding to succeed.
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            // A root that is not a ConstraintLayout throws ClassCastException here.
            return new LoadingListBinding((ConstraintLayout) rootView, group, progress, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
