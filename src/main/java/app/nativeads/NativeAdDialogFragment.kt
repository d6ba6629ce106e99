/*
 * Shows a native ad in a non-cancelable dialog that counts down before revealing a further view.
 * onViewCreated reads the placement key from arguments, looks up its PlacementItem, asks
 * AdManagerExt to load the ad into btnAdTest, and builds a type-0 CountdownTicker. onResume starts
 * that ticker until its first tick, and the ticker then reveals brandDir after its delay.
 * AudioFocusHolder.isShowingNative stays true from view creation until onDestroyView, which also
 * clears the placement, cancels the timer and drops the binding. dismissDialog chooses dismiss or
 * dismissAllowingStateLoss from the child fragment manager's state.
 */
package app.nativeads

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.ads2.AdManagerExt
import app.ads2.AudioFocusHolder
import app.sound.timer.GenericClickListener
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.R
import listeners.NativeLoadCallback
import ui.binding.LayoutFragmentNativeBinding

class NativeAdDialogFragment : DialogFragment(R.layout.layout_fragment_native) {
    companion object {
        @JvmField
        val TAG: String = NativeAdDialogFragment::class.java.simpleName
    }

    /**
     * Set in onCreateView and nulled in onDestroyView, so applyIconSize and CountdownTicker check
     * it for null.
     */
    var binding: LayoutFragmentNativeBinding? = null
    /**
     * Built in onViewCreated but first started in onResume; cancelled and dropped in
     * onDestroyView.
     */
    var timer: CountdownTicker? = null
    /**
     * Set by the timer's first tick. Not cleared in onDestroyView.
     */
    var timerStarted: Boolean = false
    var adManager: AdManagerExt? = null
    var placementKey: String? = null
    var placementItem: PlacementItem? = null

    override fun getTheme(): Int {
        return R.style.Theme_Ad_Fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // An existing binding is reused; because onDestroyView nulls it, a recreated view is
        // inflated afresh.
        if (binding == null) {
            val root = inflater.inflate(R.layout.layout_fragment_native, container, false)
            // missingId follows each lookup, so the thrown message names the first required child
            // that is absent.
            var missingId = R.id.brand_dir
            val brandDir = ViewBindings.findChildViewById<FrameLayout>(root, R.id.brand_dir)
            if (brandDir != null) {
                missingId = R.id.advertising_id
                val advertisingId = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.advertising_id)
                if (advertisingId != null) {
                    missingId = R.id.back_dir
                    val backDir = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.back_dir)
                    if (backDir != null) {
                        missingId = R.id.btn_ad_test
                        val btnAdTest = ViewBindings.findChildViewById<CustomNativeView>(root, R.id.btn_ad_test)
                        if (btnAdTest != null) {
                            missingId = R.id.default_dir
                            val defaultDir = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.default_dir)
                            if (defaultDir != null) {
                                binding = LayoutFragmentNativeBinding(
                                    root as ConstraintLayout,
                                    brandDir,
                                    advertisingId,
                                    backDir,
                                    btnAdTest,
                                    defaultDir
                                )
                                return binding?.root
                            }
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AudioFocusHolder.isShowingNative = false
        // The placement is cleared only when both the key and the manager were set in
        // onViewCreated.
        if (placementKey != null && adManager != null) {
            adManager!!.clearPlacement(placementKey!!)
        }
        adManager = null
        timer?.cancel()
        timer = null
        placementKey = null
        placementItem = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Starts the timer only before its first tick. Once timerStarted is set, resuming leaves
        // the running count alone.
        if (!timerStarted) {
            timer?.start()
        }
    }

    /**
     * Size comes from sizeDp, else from the manager's closeIconSizeDp for this placement and ad,
     * else 32 dp. It is converted by density and truncated, so 32 dp at density 2.75 gives 88 px.
     */
    fun applyIconSize(sizeDp: Int?, ad: CemNativeAdView) {
        if (binding != null) {
            val context = binding!!.root.context
            val defaultSize: Int? =
                sizeDp ?: (if (adManager != null) adManager!!.closeIconSizeDp(
                    placementKey,
                    ad
                ) else null)
            val sizePx = ((defaultSize ?: 32) * context.resources.displayMetrics.density).toInt()
            val layoutParams = binding!!.advertisingId.layoutParams
            layoutParams.width = sizePx
            layoutParams.height = sizePx
            // Reassigning layoutParams makes the view request a new layout at the changed size.
            binding!!.advertisingId.layoutParams = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches cannot close the dialog.
        setCancelable(false)
        adManager = AdManagerExt
        placementKey = arguments?.getString("PLACEMENT_KEY")
        // adManager was just assigned, so the lookup always runs; a missing argument passes a null
        // key.
        placementItem =
            if (adManager != null) AdManagerExt.getPlacementItem(placementKey) else null
        AudioFocusHolder.isShowingNative = true
        binding?.btnAdTest?.setPlacementItem(placementItem)
        binding?.advertisingId?.setOnClickListener(GenericClickListener(this, 8))
        binding?.let { binding ->
            adManager?.loadNativeAd(
                placementKey ?: "",
                NativeLoadCallback { ad ->
                    ad.showAd(binding.btnAdTest, null)
                    // A null sizeDp lets applyIconSize fall back to the manager's value or 32 dp.
                    applyIconSize(null, ad)
                }
            )
        }
        // Without config the countdown lasts 3 s, while countTime 5 gives a 5000 ms timer ticking
        // each second.
        val countTime = placementItem?.nativeConfig?.countTime ?: 3L
        timer = CountdownTicker(
            target = this,
            millisInFuture = countTime * 1000,
            type = 0
        )
    }

    fun dismissDialog() {
        try {
            // A destroyed manager returns early, so nothing is dismissed and onDismissNative is
            // not called.
            if (childFragmentManager.isDestroyed) {
                Log.d(TAG, "isDestroyed: ")
                return
            }
            // After state is saved a normal dismiss commit is not allowed, so the state-loss
            // variant is used; both branches call onDismissNative first.
            if (childFragmentManager.isStateSaved) {
                Log.d(TAG, "isStateSaved: ")
                AudioFocusHolder.onDismissNative?.invoke()
                dismissAllowingStateLoss()
            } else {
                Log.d(TAG, "isVisible: ")
                AudioFocusHolder.onDismissNative?.invoke()
                dismiss()
            }
        } catch (e: Exception) {
            // Any exception from dismissal is logged and swallowed.
            Log.d(TAG, "Exception: ${e.message} ")
            e.printStackTrace()
        }
    }
}
