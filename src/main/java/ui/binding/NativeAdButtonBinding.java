package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norribex.airhorn.ad_support.MyNativeView;

/**
 * Binding for a ConstraintLayout root holding a button, an icon and a MyNativeView. The references
 * are fixed once the constructor runs.
 */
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
}
