/*
 * Keeps ten typed views of a native-ad screen plus two role fields, container and containerName,
 * which need not be distinct views. Unlike the other bindings here, it refers to its layout and
 * ids by raw numbers rather than R constants. inflate inflates the layout unattached, adds it to a
 * parent if asked, and calls bind. bind looks up nine children and reuses two of them for the role
 * fields, and any missing child makes it throw with that child's resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;

/**
 * Binding of the two native-as-ad screens, layout 2131558429 (NativeShowFakeActivity) and layout
 * 2131558430 (NativeShowOpenFakeActivity). Each activity looks its views up itself and passes
 * them here; container is the view shown when the countdown ends, containerName the one hidden
 * then.
 */
public final class NativeShowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView closeView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final CustomNativeView nativeView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView loadingBackground;

    @NonNull
    public final AppCompatTextView txtTimeCounter;

    /**
     * May be the same object as closeView, so a visibility change through one shows on the other.
     */
    @NonNull
    public final View container;

    /**
     * May be the same object as titleText; bind passes titleText in both places.
     */
    @NonNull
    public final View containerName;

    /**
     * Twelve view arguments and no lookup: callers that find the views themselves choose which
     * views fill container and containerName.
     */
    public NativeShowBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView closeView, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout layoutLoading, @NonNull CustomNativeView nativeView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatImageView loadingBackground,
            @NonNull AppCompatTextView txtTimeCounter, @NonNull View container,
            @NonNull View containerName) {
        this.root = rootView;
        this.adContainer = adContainer;
        this.closeView = closeView;
        this.contentLayout = contentLayout;
        this.layoutLoading = layoutLoading;
        this.nativeView = nativeView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.loadingBackground = loadingBackground;
        this.txtTimeCounter = txtTimeCounter;
        this.container = container;
        this.containerName = containerName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates layout 2131558429 (NativeShowFakeActivity). */
    @NonNull
    public static NativeShowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeShowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is referenced by its raw number rather than an R constant. Inflating
        // unattached returns the layout's own root, which bind expects.
        View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds layout 2131558429 the way NativeShowFakeActivity does: the close view is also the
     * container shown after the countdown, and the title stands for the name block.
     */
    @NonNull
    public static NativeShowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The nine lookups run in ascending id order. Each saves its id first, so a break leaves
        // id on the missing child.
        missingId: {
            id = 2131362037;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = 2131362164;
            AppCompatImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }
            id = 2131362168;
            // Looked up third, by id order, although it is the ninth constructor argument.
            AppCompatImageView loadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }
            id = 2131362190;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = 2131362191;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }
            id = 2131362422;
            AppCompatTextView txtTimeCounter = ViewBindings.findChildViewById(rootView, id);
            if (txtTimeCounter == null) {
                break missingId;
            }
            id = 2131362461;
            CustomNativeView nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) {
                break missingId;
            }
            id = 2131362617;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }
            id = 2131362712;
            // titleText is checked once but fills two constructor slots, so nine lookups supply
            // eleven child arguments.
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // closeView and titleText each appear twice. Swapping adjacent arguments of the same
            // type would still compile, so this order must match the constructor's parameters.
            return new NativeShowBinding((ConstraintLayout) rootView, adContainer, closeView,
                    contentLayout, layoutLoading, nativeView, iconView, titleText,
                    loadingBackground, txtTimeCounter, closeView, titleText);
        }
        // Names the first of the nine ids whose lookup returned null; no binding is returned in
        // that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
