/*
 * Gives typed, non-null access to the root and the four child views of the fragment_language
 * layout. Both inflate forms end in bind. bind resolves every child by id and either builds the
 * binding or throws with the first id that was not found, so a returned binding always holds all
 * five views.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;
import com.norribex.airhorn.ad_support.MyNativeView;

/**
 * Binding of the language screen: skip (back) and confirm buttons, the language list and the
 * native ad.
 */
public final class FragmentAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final MyNativeView nativeMediaView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView skipButton;

    public FragmentAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView confirmButton,
            @NonNull MyNativeView nativeMediaView, @NonNull RecyclerView recyclerView,
            @NonNull ImageView skipButton) {
        this.root = rootView;
        this.confirmButton = confirmButton;
        this.nativeMediaView = nativeMediaView;
        this.recyclerView = recyclerView;
        this.skipButton = skipButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as calling the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the layout root is what gets bound. Adding it to
        // parent afterwards keeps that root in hand.
        View root = inflater.inflate(R.layout.fragment_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAdBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the shared
        // error path, with id still holding the view that was missing.
        missingId: {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.native_media_view;
            // The variable's type fixes the lookup's result type, so a view of another class at
            // this id fails with ClassCastException rather than returning null.
            MyNativeView nativeMediaView = ViewBindings.findChildViewById(rootView, id);
            if (nativeMediaView == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.skip_button;
            ImageView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }
            return new FragmentAdBinding((ConstraintLayout) rootView, confirmButton,
                    nativeMediaView, recyclerView, skipButton);
        }
        // For example, if recycler_view is absent, confirm_button and native_media_view have
        // already been found, id holds recycler_view, and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
