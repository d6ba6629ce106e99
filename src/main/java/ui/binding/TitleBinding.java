package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout is a single TextView, so the root and the only view are the same object.
 */
public final class TitleBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public TitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
