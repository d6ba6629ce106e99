/*
 * Wraps an inflated native-ad layout in a full-width, wrap-height, non-focusable PopupWindow with
 * a fade animation. The init block inflates the layout without attaching it and requires the
 * CustomNativeView child, throwing if it is absent. That child is exposed as nativeView, and its
 * dismiss click closes the popup.
 */
package app.nativeads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.R

class NativeAdPopup(
    val activity: FragmentActivity,
    val containerView: FrameLayout,

) : PopupWindow() {

    var nativeView: CustomNativeView? = null

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // containerView supplies layout parameters only, and the popup hosts the inflated view.
        val root = inflater.inflate(2131558624, containerView, false)
        val customNativeView = ViewBindings.findChildViewById<CustomNativeView>(root, 2131362462)
        if (customNativeView == null) {
            val resourceName = root.resources.getResourceName(2131362462)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = root as ConstraintLayout
        nativeView = customNativeView
        this.contentView = layout
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Non-focusable, so the popup does not take key input from the activity window.
        this.isFocusable = false
        this.animationStyle = R.style.WindowAnimationFadeInOut
        // The click handler is set once here, after nativeView is assigned.
        nativeView?.setDismissClick {
            dismiss()
        }

    }
}
