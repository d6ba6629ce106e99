package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The whole layout is one TextView, which getRoot returns directly.
 */
public final class CaptionBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public CaptionBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
