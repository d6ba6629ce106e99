/*
 * Holds eight untyped fields that each of its three constructors fills with different data. The
 * first packs a partner, web view, script, verification resources and reference data into an
 * ad-session context. The second stores strings and options as given. The third captures a
 * native-ad request so the object can serve as that request's load callback. onAdLoaded and
 * onAdFailed cast the fields back to the third layout, so only objects built with the
 * NativeAdManager constructor can handle them. createAdSession validates its inputs before
 * building the first layout with a native context type.
 */
package callbacks

import android.webkit.WebView
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.norribex.admodule.data.PlacementItem

import app.ads2.AdConfig3
import app.ads2.NativeAdManager
import extensions.hide
import nativecallback.NativeAdCallback
import app.nativeads.CemNativeAdView
import omid.Partner
import omidsession.AdSessionContextType
import omidsession.SessionOptions
import omidsession.VerificationScriptResource

import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

// Shared holder: each constructor stores a different kind of data in the same fields.
class OmAdSession : NativeAdCallback {
    /**
     * Each field's meaning depends on the constructor used; for example, placementItem holds a
     * resource list, a string list or a PlacementItem.
     */
    val placementKey: String?
    val nativePlacement: String?
    val placementItem: Any?
    val adManager: Any?
    val activity: Any?
    val container: Any?
    val adConfig: Any?
    val fallbackListener: Any?

    constructor(
        partner: Partner?,
        webView: WebView?,
        jsScript: String?,
        verificationScriptResources: List<*>?,
        contentUrl: String?,
        customReferenceData: String?,
        contextType: AdSessionContextType?
    ) {
        // In this layout, placementItem keeps the resources in order, and adConfig maps each one
        // to a fresh random UUID key. activity, container, placementKey and fallbackListener hold
        // the partner, web view, script and context type.
        val resources = ArrayList<Any?>()
        val resourcesById = HashMap<String, Any?>()
        placementItem = resources
        adConfig = resourcesById
        activity = partner
        container = webView
        placementKey = jsScript
        fallbackListener = contextType
        // A null resource list leaves both collections empty.
        if (verificationScriptResources != null) {
            resources.addAll(verificationScriptResources)
            // A resource that appears twice is stored twice, under different keys, since every
            // entry gets its own UUID.
            for (resource in verificationScriptResources) {
                val scriptResource = resource as VerificationScriptResource?
                val id = UUID.randomUUID().toString()
                resourcesById[id] = scriptResource
            }
        }
        adManager = contentUrl
        nativePlacement = customReferenceData
    }

    constructor(
        placementKey: String?,
        nativePlacement: String?,
        placementItem: ArrayList<*>?,
        adManager: String?,
        activity: String?,
        container: String?,
        adConfig: String?,
        fallbackListener: SessionOptions?
    ) {
        this.placementKey = placementKey
        this.nativePlacement = nativePlacement
        this.placementItem = placementItem
        this.adManager = adManager
        this.activity = activity
        this.container = container
        this.adConfig = adConfig
        this.fallbackListener = fallbackListener
    }

    constructor(
        adManager: NativeAdManager?,
        placementKey: String?,
        activity: FragmentActivity?,
        nativePlacement: String?,
        container: FrameLayout?,
        adConfig: AdConfig3?,
        placementItem: PlacementItem?,
        fallbackListener: NativeAdCallback?
    ) {
        // The whole request is kept so the callbacks below can show it, or fall back from it,
        // later.
        this.adManager = adManager
        this.placementKey = placementKey
        this.activity = activity
        this.nativePlacement = nativePlacement
        this.container = container
        this.adConfig = adConfig
        this.placementItem = placementItem
        this.fallbackListener = fallbackListener
    }

    companion object {
        @JvmStatic
        fun createAdSession(
            partner: Partner?,
            jsScript: String?,
            verificationScriptResources: List<*>?,
            contentUrl: String?,
            customReferenceData: String?
        ): OmAdSession {
            // requireNotNull throws IllegalArgumentException with the given message for a null
            // script or a null resource list.
            requireNotNull(jsScript) { "OM SDK JS script content is null" }
            requireNotNull(verificationScriptResources) { "VerificationScriptResources is null" }
            // A value of 256 characters passes and 257 throws; a null value skips the check.
            if (customReferenceData != null && customReferenceData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            } else {
                // No web view is passed, and the context type is native on this path.
                return OmAdSession(
                    partner,
                    null,
                    jsScript,
                    verificationScriptResources,
                    contentUrl,
                    customReferenceData,
                    AdSessionContextType.NATIVE
                )
            }
        }
    }

    /**
     * Without backup enabled, the failure is forwarded and the container hidden. With backup, it
     * tries a cached ad for the backup placement and shows it, reporting a load. If no cached ad
     * exists, it hides the container and forwards the failure. In both backup cases it then
     * preloads the primary placement.
     */
    override fun onAdFailed(error: String) {
        val adManager = adManager as NativeAdManager
        val item = placementItem as PlacementItem
        val backupEnabled = item.backupAdmob.backupEnable
        val container = container as FrameLayout?
        val fallbackListener = fallbackListener as NativeAdCallback?
        if (!backupEnabled) {
            fallbackListener?.onAdFailed(error)
            container?.hide()
        } else {
            val backupPlacement = item.backupAdmob.backNativePlacement
            // For example, a null backup placement falls back to nativePlacement, so the cache
            // lookup uses the original placement.
            val placement = if (backupPlacement != null) backupPlacement else nativePlacement
            val config = adConfig as AdConfig3?
            val nativeAd = adManager.getCachedAd(placement, config)
            val activity = activity as FragmentActivity?
            if (nativeAd != null) {
                // On a cache hit, the shown state is set to true before showAd; on a miss, it is
                // set to false.
                adManager.setShownState(placementKey, true)
                adManager.showAd(activity, placement, nativeAd, container, config, item)
                fallbackListener?.onAdLoaded(nativeAd)
            } else {
                adManager.setShownState(placementKey, false)
                container?.hide()
                fallbackListener?.onAdFailed(error)
            }

            // The preload targets nativePlacement, not the backup placement, even when a backup
            // was tried.
            adManager.preload(activity, nativePlacement, config)
        }
    }

    /**
     * Marks the placement key as shown, displays the ad in the stored container with the stored
     * config and item, then notifies the wrapped listener, in that order.
     */
    override fun onAdLoaded(cemNativeAdView: CemNativeAdView) {
        val manager = adManager as NativeAdManager
        manager.setShownState(placementKey, true)
        manager.showAd(
            activity as FragmentActivity?,
            nativePlacement,
            cemNativeAdView,
            container as FrameLayout?,
            adConfig as AdConfig3?,
            placementItem as PlacementItem?
        )
        (fallbackListener as NativeAdCallback?)?.onAdLoaded(cemNativeAdView)
    }
}
