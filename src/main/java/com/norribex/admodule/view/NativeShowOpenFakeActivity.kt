/*
 * Shows a native ad for the fixed "open_native" placement on a full-screen layout that also shows
 * the label and icon of the package named by the "PACKAGE_NAME" extra. onCreate binds the views by
 * hand and sets a window flag that lets the layout extend past the screen. It then reports the
 * shown event, fills in the app info and installs a back handler. It calls bindPlacement before
 * the ad load, because bindPlacement sets adManager. The delivered ad sizes the close icon, is
 * shown in nativeView, hides the loading layout and starts a countdown. Both close and back go
 * through closeAfterDelay, and onDestroy clears the placement and the screen state and resets the
 * shared callback.
 */
package com.norribex.admodule.view

import app.ads2.AdManagerExt
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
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
import app.nativeads.CountdownTicker
import app.nativeads.delayedOpenBackPress
import extensions.hide

class NativeShowOpenFakeActivity : AppCompatActivity(2131558430) {

    /**
     * Assigned in onCreate before any method reads it.
     */
    lateinit var binding: NativeShowBinding
    /**
     * Null until bindPlacement sets it, and every AdManagerExt call in this class is gated on it.
     */
    var adManager: AdManagerExt? = null
    var placementItem: PlacementItem? = null
    /**
     * This fixed key is used for the load, the placement lookup, the close-icon size and clearing;
     * the other screen takes its key from the intent instead.
     */
    val placementKey = "open_native"
    /**
     * Started only after the ad arrives, and cancelled in closeAfterDelay and onDestroy.
     */
    var loadingTimer: CountDownTimer? = null

    companion object {
        /**
         * Passed as the flags argument of getApplicationInfo, so no extra information is
         * requested.
         */
        const val NO_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val view = layoutInflater.inflate(2131558430, null, false)

        // Looks up a required child view and fails like a generated view binding when it is missing
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val adContainer = findRequired<FrameLayout>(2131362037)
        val contentLayout = findRequired<ConstraintLayout>(2131362038)
        val closeView = findRequired<AppCompatImageView>(2131362164)
        val iconView = findRequired<AppCompatImageView>(2131362167)
        val loadingBackground = findRequired<AppCompatImageView>(2131362168)
        val layoutLoading = findRequired<LinearLayout>(2131362191)
        val root = view as ConstraintLayout
        val txtTimeCounter = findRequired<AppCompatTextView>(2131362422)
        val nativeView = findRequired<CustomNativeView>(2131362459)
        // Both progress bars are looked up only so that a missing one fails here; they are not put
        // in the binding.
        findRequired<ProgressBar>(2131362533)
        findRequired<ProgressBar>(2131362617)
        val containerName = findRequired<AppCompatTextView>(2131362710)
        val titleText = findRequired<AppCompatTextView>(2131362711)
        binding = NativeShowBinding(
            root, adContainer, closeView, contentLayout, layoutLoading, nativeView, iconView, titleText,
            loadingBackground, txtTimeCounter, closeView, containerName
        )
        setContentView(root)

        // Only the top system-bar inset becomes padding, and the other sides are set to zero.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(2131362209)!!) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(0, systemBars.top, 0, 0)
            insets
        }

        // Lets the window lay out beyond the screen bounds, in addition to the edge-to-edge setup.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // An exception thrown in this block goes to onAdFailed with its message, or the string
        // "null" when there is none.
        try {
            AudioFocusHolder.adCallback?.onAdShown(AdNetwork.ADMOB)
            // A package that is not installed keeps the layout's default title and icon.
            showAppInfo()
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back press finishes through the same path as the close button; disabled
                    // first, so the delayed back press then finishes the screen.
                    isEnabled = false
                    closeAfterDelay()
                }
            })
            bindPlacement()
            adManager?.loadNativeAd(placementKey) { adView ->
                val nativeView = adView
                setIconSize(null, nativeView)
                nativeView.showAd(binding.nativeView, null)
                binding.layoutLoading.hide()
                // The duration is countTime times 1000, or 3000 when it is absent; this screen
                // passes 2 as the last argument where the other screen passes 1.
                loadingTimer = CountdownTicker(this, (placementItem?.nativeConfig?.countTime ?: 3L) * 1000, 2).start()
            }
        } catch (e: Exception) {
            AudioFocusHolder.adCallback?.onAdFailed(e.message.toString())
        }
    }

    /**
     * Reads no intent key; it only resolves the placement for the fixed key and wires the close
     * button.
     */
    fun bindPlacement() {
        adManager = AdManagerExt
        placementItem = if (adManager != null) AdManagerExt.getPlacementItem(placementKey) else null
        binding.nativeView.placementItem = placementItem

        binding.closeView.setOnClickListener {
            closeAfterDelay()
        }
    }

    /**
     * Does not hide the loading layout, unlike the other screen; delayedOpenBackPress runs in
     * lifecycleScope and is cancelled if the activity is destroyed first.
     */
    fun closeAfterDelay() {
        loadingTimer?.cancel()
        loadingTimer = null
        lifecycleScope.launch {
            delayedOpenBackPress(this@NativeShowOpenFakeActivity)
        }
    }

    fun callAdInter() = closeAfterDelay()

    /**
     * Runs before the ad load, so the title and icon are already set while the ad is loading.
     */
    fun showAppInfo() {
        val packageName = intent.getStringExtra("PACKAGE_NAME")
        // A missing or empty extra, or a package that is not installed, leaves the layout's default
        // title and icon.
        if (!packageName.isNullOrEmpty()) try {
            val pm = packageManager
            // Both lookups come before either assignment, so a package that is not installed
            // leaves both the title and the icon unchanged.
            val appName = pm.getApplicationLabel(pm.getApplicationInfo(packageName, NO_FLAGS))
            val appIcon = pm.getApplicationIcon(packageName)
            binding.titleText.text = appName
            binding.iconView.setImageDrawable(appIcon)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Both arguments default to null, and the load callback passes only adView.
     */
    fun setIconSize(
        iconSize: Int? = null,
        adView: CemNativeAdView? = null
    ) {
        // Precedence: explicit iconSize, then closeIconSizeDp, then 32 dp.
        val resolvedSize =
            iconSize
                ?: (if (adManager != null) AdManagerExt.closeIconSizeDp(placementKey, adView) else null)
                ?: 32

        // Converts dp to pixels and truncates the result; for example, 32 dp at density 1.33 gives
        // 42.56, stored as 42 px.
        val pixels = (resolvedSize * resources.displayMetrics.density).toInt()

        with(binding.closeView) {
            val params = layoutParams
            params.width = pixels
            params.height = pixels
            layoutParams = params
        }
    }

    /**
     * Removes the placement and the screen state stored under this class's simple name, each only
     * when bindPlacement has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (adManager != null) {
            AdManagerExt.clearPlacement(placementKey)
        }
        if (adManager != null) {
            AdManagerExt.nativeManager().screenStates.remove(NativeShowOpenFakeActivity::class.java.simpleName)
        }
        adManager = null
        placementItem = null
        // Cancelled here so the countdown cannot fire after the activity is destroyed.
        loadingTimer?.cancel()
        // Reports the close, then clears the shared callback for every screen, so no further
        // shown or failed reports reach it.
        AudioFocusHolder.adCallback?.onAdDismissed(AdNetwork.ADMOB)
        AudioFocusHolder.adCallback = null
    }
}
