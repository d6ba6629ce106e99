/*
 * Wraps a view tree whose root is a TextView, inflated from R.layout.layout_language_item. There
 * are no child lookups: bind only rejects a null root and casts it.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norribex.airhorn.R;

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

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; a non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.layout_language_item, parent, false);
        // parent must be non-null when this is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a TextView throws ClassCastException here.
        return new TitleBinding((TextView) rootView);
    }
}
