/*
 * Gives typed access to one MyNativeView inside a FrameLayout root, inflated from a layout given
 * by its numeric resource id. The two-argument inflate looks the child up itself and never
 * attaches. The three-argument inflate may attach and then uses bind. Both throw a
 * NullPointerException naming the child's id when it is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.airhorn.ad_support.MyNativeView;

public final class NativeAdContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MyNativeView nativeAd;

    public NativeAdContainerBinding(@NonNull FrameLayout rootView,
            @NonNull MyNativeView nativeAd) {
        this.rootView = rootView;
        this.nativeAd = nativeAd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        // parent may be null here; it is never dereferenced and only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(2131558486, parent, false);
        MyNativeView nativeAd = ViewBindings.findChildViewById(root, 2131362459);
        if (nativeAd == null) {
            // With a single child there is no labeled block, so the one id is reported directly.
            String missingId = root.getResources().getResourceName(2131362459);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new NativeAdContainerBinding((FrameLayout) root, nativeAd);
    }

    @NonNull
    public static NativeAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // null and false select the three-argument overload, which returns an unattached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558486, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdContainerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = 2131362459;
            MyNativeView nativeAd = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new NativeAdContainerBinding((FrameLayout) rootView, nativeAd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
