/*
 * Gives typed access to a Button, an ImageView and a MyNativeView under a ConstraintLayout root
 * inflated from R.layout.fragment_intro. inflate builds the tree and passes it to bind, which
 * resolves button, icon and native_ad in that order and throws a NullPointerException for the
 * first one absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.R;
import com.norribex.airhorn.ad_support.MyNativeView;

public final class NativeAdButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MyNativeView nativeAd;

    public NativeAdButtonBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull ImageView icon, @NonNull MyNativeView nativeAd) {
        this.root = root;
        this.button = button;
        this.icon = icon;
        this.nativeAd = nativeAd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is not in any container
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; parent, if given, only provides the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.fragment_intro, parent, false);
        // parent must be non-null here because it is dereferenced directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id of the lookup in progress. If icon is absent, id is R.id.icon at
        // the break, and native_ad is never searched.
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.native_ad;
            // The declared type fixes the cast, so a view with this id that is not a MyNativeView
            // throws ClassCastException instead of reaching the break.
            MyNativeView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            // The root is cast, not looked up, and must be a ConstraintLayout.
            return new NativeAdButtonBinding((ConstraintLayout) rootView, button, icon, nativeAd);
        }
        // Reached only by a break; the id is turned into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
