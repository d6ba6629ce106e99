/*
 * Shows a full-screen native ad for the placement named by the "placement_key" intent extra, with
 * a loading layout until the ad arrives and a close icon sized from the placement. onCreate builds
 * the binding by hand, reports the shown event to the shared AudioFocusHolder callback, then calls
 * showLoading and bindPlacement before asking AdManagerExt for the ad. bindPlacement must run
 * first, because it sets adManager and the load call is skipped while adManager is null. When the
 * ad is delivered, the callback sizes the close icon, shows the ad in nativeView, hides the
 * loading layout and starts a countdown.
 */
package com.norribex.admodule.view

import app.ads2.AdManagerExt
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import com.norribex.admodule.manager.CustomNativeView
import ui.binding.NativeShowBinding
import kotlinx.coroutines.launch
import app.nativeads.CemNativeAdView
import app.ads2.AudioFocusHolder
import app.nativeads.AnimationRunnable
import app.nativeads.CountdownTicker
import app.nativeads.delayedBackPress
import extensions.hide
import extensions.show

class NativeShowFakeActivity : AppCompatActivity(2131558429) {

    /**
     * Assigned in onCreate before showLoading, bindPlacement, setIconSize or the load callback
     * read it.
     */
    lateinit var binding: NativeShowBinding

    /**
     * Stays null until bindPlacement sets it, and every AdManagerExt call in this class is gated
     * on it being non-null.
     */
    var adManager: AdManagerExt? = null

    /**
     * Read from the intent in bindPlacement and may be null; the load then uses an empty key, and
     * onDestroy skips clearPlacement.
     */
    var placementKey: String? = null

    /**
     * Started only after the ad is delivered, and cancelled in closeAfterDelay and onDestroy.
     */
    var loadingTimer: CountDownTimer? = null

    var loadingAnimation: AnimationDrawable? = null

    /**
     * Supplies nativeConfig.countTime for the countdown; when it or countTime is null the
     * countdown falls back to 3.
     */
    var placementItem: PlacementItem? = null

    companion object {
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558429, null, false)

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adContainer = findRequired<FrameLayout>(2131362037)
        val closeView = findRequired<AppCompatImageView>(2131362164)
        val loadingBackground = findRequired<AppCompatImageView>(2131362168)
        val contentLayout = findRequired<ConstraintLayout>(2131362190)
        val layoutLoading = findRequired<LinearLayout>(2131362191)
        val root = view as ConstraintLayout
        val txtTimeCounter = findRequired<AppCompatTextView>(2131362422)
        val nativeView = findRequired<CustomNativeView>(2131362461)
        val iconView = findRequired<AppCompatImageView>(2131362617)
        val titleText = findRequired<AppCompatTextView>(2131362712)
        val binding = NativeShowBinding(
            root, adContainer, closeView, contentLayout, layoutLoading, nativeView, iconView, titleText,
            loadingBackground, txtTimeCounter, closeView, titleText
        )
        this.binding = binding
        setContentView(root)
        // Only the top system-bar inset becomes padding, and setPadding also sets the other three
        // sides to zero; the !! makes a missing view fail here.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131362209)!!) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(0, systemInsets.top, 0, 0)
            insets
        }
        // An exception thrown in this block is reported through onAdFailed with its message, which
        // becomes the string "null" when there is none; the screen stays open.
        try {
            AudioFocusHolder.adCallback?.onAdShown(AdNetwork.ADMOB)
            // Back finishes at once, while the close button waits through delayedBackPress.
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
            showLoading()
            bindPlacement()
            adManager?.loadNativeAd(placementKey.orEmpty()) { adView ->
                val native = adView
                setIconSize(null, native)
                native.showAd(binding.nativeView, null)
                hideLoading()
                // The duration is countTime times 1000, so a countTime of 5 gives 5000; with no
                // placement or countTime it is 3000.
                loadingTimer = CountdownTicker(this, (placementItem?.nativeConfig?.countTime ?: 3L) * 1000, 1).start()
            }
        } catch (ex: Exception) {
            AudioFocusHolder.adCallback?.onAdFailed(ex.message.toString())
        }
    }

    /**
     * Sets adManager, placementKey and placementItem, which the ad load, setIconSize and onDestroy
     * read; a null key is still passed to getPlacementItem.
     */
    fun bindPlacement() {
        adManager = AdManagerExt
        val key = intent?.getStringExtra("placement_key")
        placementKey = key
        placementItem = if (adManager != null) AdManagerExt.getPlacementItem(key) else null
        binding.nativeView.placementItem = placementItem
        // Close finishes the screen through a delayed back press.
        binding.closeView.setOnClickListener { closeAfterDelay() }
    }

    /**
     * Hides the loading layout and cancels the countdown before the close starts; delayedBackPress
     * runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    fun closeAfterDelay() {
        hideLoading()
        loadingTimer?.cancel()
        loadingTimer = null
        lifecycleScope.launch {
            delayedBackPress(this@NativeShowFakeActivity)
        }
    }

    fun callAdAppLovin() = closeAfterDelay()

    fun showLoading() {
        binding.layoutLoading.show()
        // showLoading and hideLoading differ only in the second AnimationRunnable argument, which
        // is 1 here and 0 in hideLoading.
        binding.loadingBackground.post(AnimationRunnable(this, 1))
    }

    fun hideLoading() {
        binding.layoutLoading.hide()
        binding.loadingBackground.post(AnimationRunnable(this, 0))
    }

    /**
     * clearPlacement runs only when bindPlacement has run and the intent supplied a key; the
     * fields are then nulled so later calls skip the manager.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingTimer?.cancel()
        AudioFocusHolder.adCallback?.onAdDismissed(AdNetwork.ADMOB)
        val placementKey = this.placementKey
        if (placementKey != null && adManager != null) {
            AdManagerExt.clearPlacement(placementKey)
        }
        adManager = null
        this.placementKey = null
        placementItem = null
    }

    /**
     * Both arguments default to null, and the load callback passes only adView.
     */
    fun setIconSize(
        iconSize: Int? = null,
        adView: CemNativeAdView? = null
    ) {
        // Precedence: explicit iconSize, then the value from closeIconSizeDp, then 32 dp.
        val resolvedSize =
            iconSize
                ?: (if (adManager != null) AdManagerExt.closeIconSizeDp(placementKey, adView) else null)
                ?: 32

        // Converts dp to pixels and truncates the result; for example, 32 dp at density 2.75 gives
        // 88 px.
        val pixels = (resolvedSize * resources.displayMetrics.density).toInt()

        // Reassigning layoutParams applies the new width and height to the view.
        with(binding.closeView) {
            val params = layoutParams
            params.width = pixels
            params.height = pixels
            layoutParams = params
        }
    }
}
