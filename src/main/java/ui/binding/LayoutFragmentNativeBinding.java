/*
 * Binds the layout_fragment_native layout into six typed fields: the ConstraintLayout root plus
 * five children found by id. inflate creates the root without attaching it, adds it to the given
 * parent if asked, and passes it to bind. bind succeeds only when all five children exist and the
 * root is a ConstraintLayout; otherwise it throws.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norribex.admodule.manager.CustomNativeView;
import com.norribex.airhorn.R;

/**
 * Binding of the full-screen native-ad dialog (layout_fragment_native): the close button in its
 * frame, the ad badge, the native ad and the countdown.
 */
public final class LayoutFragmentNativeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout brandDir;

    @NonNull
    public final AppCompatImageView advertisingId;

    @NonNull
    public final AppCompatImageView backDir;

    @NonNull
    public final CustomNativeView btnAdTest;

    @NonNull
    public final AppCompatTextView defaultDir;

    /**
     * Takes views that have already been found; nothing here checks that they come from the same
     * layout.
     */
    public LayoutFragmentNativeBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout brandDir, @NonNull AppCompatImageView advertisingId,
            @NonNull AppCompatImageView backDir, @NonNull CustomNativeView btnAdTest,
            @NonNull AppCompatTextView defaultDir) {
        this.root = rootView;
        this.brandDir = brandDir;
        this.advertisingId = advertisingId;
        this.backDir = backDir;
        this.btnAdTest = btnAdTest;
        this.defaultDir = defaultDir;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFragmentNativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Used when the caller will attach the root itself, if at all.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFragmentNativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_fragment_native, parent, false);
        // With attachToParent true, a parent must be given; the root is added after parent's
        // existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFragmentNativeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the field order below and stop at the first view that is not found. id
        // always holds the id of the most recent lookup.
        missingId: {
            id = R.id.brand_dir;
            FrameLayout brandDir = ViewBindings.findChildViewById(rootView, id);
            if (brandDir == null) {
                break missingId;
            }
            id = R.id.advertising_id;
            AppCompatImageView advertisingId = ViewBindings.findChildViewById(rootView, id);
            if (advertisingId == null) {
                break missingId;
            }
            id = R.id.back_dir;
            AppCompatImageView backDir = ViewBindings.findChildViewById(rootView, id);
            if (backDir == null) {
                break missingId;
            }
            id = R.id.btn_ad_test;
            // The view at btn_ad_test must be a CustomNativeView; a view of another class fails
            // the assignment with ClassCastException.
            CustomNativeView btnAdTest = ViewBindings.findChildViewById(rootView, id);
            if (btnAdTest == null) {
                break missingId;
            }
            id = R.id.default_dir;
            AppCompatTextView defaultDir = ViewBindings.findChildViewById(rootView, id);
            if (defaultDir == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null views.
            return new LayoutFragmentNativeBinding((ConstraintLayout) rootView, brandDir,
                    advertisingId, backDir, btnAdTest, defaultDir);
        }
        // The message carries the resource name of the missing view; for example, an absent
        // back_dir gives a name ending in id/back_dir.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
