/*
 * Checks native ad placements through the activity's adViewModel and the shared registry in
 * AdManagerExt.nativeManager(). A slot loads and keeps its ad, a failing unit falls back to the
 * placement's backup, an empty backup hides the slot, and VIP mode loads nothing.
 * NativeShowFakeActivity, NativeShowOpenFakeActivity, NativeAdDialogFragment and NativeAdPopup are
 * also driven through their lifecycles. Ad configuration is global, so each test starts from the
 * saved AdManager with screen states cleared, and @After puts the saved config back after any test
 * that swapped it.
 */
package com.norribex.airhorn

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.ads.manager.NativeData
import app.ads.manager.NativeManager
import app.ads2.AdConfig3
import app.ads2.AdManagerExt
import app.ads2.AudioFocusHolder
import app.nativeads.NativeAdDialogFragment
import app.nativeads.NativeAdPopup
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.BackupAdmob
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity
import com.norribex.airhorn.ad_support.MyNativeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Native slots (interval, fallback, release) and the two native-as-ad activities. */
@RunWith(RobolectricTestRunner::class)
class NativeAdsTest {
    /**
     * The AdManager in effect before each test; may be null, and restore passes it back as it is.
     */
    private var original: AdManager? = null

    @Before
    fun save() {
        original = AdConfig3.adManager()
        AdManagerExt.nativeManager().screenStates.clear()
    }

    @After
    fun restore() = AdConfig3.setAdManagerForTest(original)

    /**
     * Waits for the headline, then checks that the slot's own views are the ones registered on the
     * NativeAdView, so the ad's headline, body and call to action land in views the ad SDK tracks.
     * The rating is checked only if the layout has a rating bar.
     */
    private fun assertShowsAd(slot: CustomNativeView) {
        assertTrue(TestApp.waitFor { slot.primaryView?.text == "Ad headline" })
        val adView = slot.nativeAdView!!
        assertSame(slot.primaryView, adView.headlineView)
        assertSame(slot.tertiaryView, adView.bodyView)
        assertSame(slot.callToActionView, adView.callToActionView)
        assertEquals("Ad body text", slot.tertiaryView!!.text.toString())
        assertEquals("Install now", slot.callToActionView!!.text.toString())
        slot.ratingBar?.let { assertEquals(4f, it.rating, 0f) }
        assertEquals(View.VISIBLE, slot.visibility)
    }

    @Test
    fun introSlotShowsTheAdKeepsItWithinTheIntervalAndClearingDestroysIt() {
        val activity = TestApp.start()
        val slot = activity.findViewById<MyNativeView>(R.id.native_ad)!!
        assertShowsAd(slot)
        val natives = AdManagerExt.nativeManager().nativeViews
        // The intro uses one of two placements, so the key is looked up in the registry rather
        // than fixed.
        val placement = natives.keys.first { it == "native_onboarding" || it == "native_comeback" }!!
        val ad = natives[placement] as NativeManager

        // A second load for the same placement and screen within the interval must keep the same
        // NativeManager. The one-second wait gives any reload time to happen before the identity
        // check.
        activity.adViewModel.loadNativeAd(slot, placement, "IntroFragment")
        TestApp.waitFor(1_000) { false }
        assertSame("no reload within nativeInterval", ad, natives[placement])

        // Clearing the screen releases the ad data and removes the placement from the registry.
        activity.adViewModel.clearNativeScreen("IntroFragment", placement)
        assertNull((ad.state.data as NativeData?)?.data)
        assertFalse(natives.containsKey(placement))
    }

    @Test
    fun aFailedSlotFallsBackToItsBackupPlacementAndHidesWithoutOne() {
        val activity = TestApp.start()
        val settings = AdConfig3.adManager()!!
        // The maps and unit lists are copied so the saved config is not changed and @After can
        // restore it.
        val units = LinkedHashMap(settings.adUnitList!!)
        // Every unit id of native_all gets "-fail" appended, and native_list is pointed at these
        // units. The ad that shows must then come from the backup, which the adUnitId check below
        // confirms.
        units["native_fail"] = ArrayList(units["native_all"]!!.map { it.copy(adUnit = it.adUnit + "-fail") })
        val places = LinkedHashMap(settings.placementList!!)
        places["native_list"] = places["native_list"]!!.copy(adsUnit = "native_fail")
        AdConfig3.setAdManagerForTest(settings.copy(adUnitList = units, placementList = places))
        val attrs = Robolectric.buildAttributeSet().build()

        val slot = MyNativeView(activity, attrs)
        // The revenue count is taken before loading, so only a paid event from this load passes
        // the check.
        val revenues = AppsFlyerAdRevenue.getLoggedRevenues().size
        activity.adViewModel.loadNativeAd(slot, "native_list", "FallbackScreen")
        assertShowsAd(slot)
        assertTrue("native paid event reported", TestApp.waitFor { AppsFlyerAdRevenue.getLoggedRevenues().size > revenues })
        assertFalse((AdManagerExt.nativeManager().nativeViews["native_list"] as NativeManager).adUnitId!!.contains("fail"))

        // An empty BackupAdmob leaves the failing units with no fallback, so the slot must hide.
        places["native_list"] = places["native_list"]!!.copy(backupAdmob = BackupAdmob())
        AdConfig3.setAdManagerForTest(settings.copy(adUnitList = units, placementList = places))
        val bare = MyNativeView(activity, attrs)
        activity.adViewModel.loadNativeAd(bare, "native_list", "NoBackupScreen")
        assertTrue(TestApp.waitFor { bare.visibility != View.VISIBLE })
        // Removes the native_list entry so the VIP check below starts without it.
        AdManagerExt.clearPlacement("native_list")

        // VIP: the slot hides and nothing loads.
        AdConfig3.setAdManagerForTest(original)
        // The VIP flag is global, so it is cleared in finally whatever the assertions do.
        AdConfig3.setVipForTest(true)
        try {
            val vip = MyNativeView(activity, attrs)
            activity.adViewModel.loadNativeAd(vip, "native_list", "VipScreen")
            // Waits a second so that any load that did start would have had time to register.
            TestApp.waitFor(1_000) { false }
            assertTrue(vip.visibility != View.VISIBLE)
            assertFalse(AdManagerExt.nativeManager().nativeViews.containsKey("native_list"))
        } finally {
            AdConfig3.setVipForTest(false)
        }
    }

    @Test
    fun nativeInterstitialActivityLoadsShowsRevealsCloseAndReportsDismissed() {
        val activity = TestApp.start()
        // Resets the interval so the interstitial is not skipped.
        AdManagerExt.interstitialManager().lastShownTime = 0
        var calls = 0
        // For inter_native, showInterstitial starts an activity whose intent carries the placement
        // under "placement_key". calls counts how often the completion callback runs.
        activity.adViewModel.showInterstitial(activity, "inter_native") { calls++ }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("inter_native", intent.getStringExtra("placement_key"))

        // Only create() runs at first, so the loading layout can be checked before the ad is
        // shown.
        val controller = Robolectric.buildActivity(NativeShowFakeActivity::class.java, intent).create()
        val fake = controller.get()
        val binding = fake.binding
        assertEquals("loading first", View.VISIBLE, binding.layoutLoading.visibility)
        controller.start().resume().visible()
        assertShowsAd(binding.nativeView)
        assertEquals(View.GONE, binding.layoutLoading.visibility)
        // The interstitial manager reports showing while the activity holds the ad, and stops once
        // it is destroyed.
        assertTrue(AdManagerExt.interstitialManager().isShowing)
        assertTrue(binding.closeView.visibility != View.VISIBLE)
        assertTrue("close revealed", TestApp.waitFor { binding.closeView.visibility == View.VISIBLE })

        binding.closeView.performClick()
        // The close click only finishes the activity; the lifecycle is driven to destroy by hand,
        // and that is when the callback runs.
        assertTrue(TestApp.waitFor { fake.isFinishing })
        controller.pause().stop().destroy()
        assertTrue(TestApp.waitFor { calls == 1 })
        assertFalse(AdManagerExt.interstitialManager().isShowing)
        // The extra second shows the callback does not run a second time.
        TestApp.waitFor(1_000) { false }
        assertEquals(1, calls)
    }

    @Test
    fun openNativeActivityShowsTheAppAndTheAdAndFinishesOnBack() {
        val app = TestApp.start().application
        // The package is registered with the shadow package manager so the activity can read its
        // label and icon.
        val other = PackageInfo().apply {
            packageName = "com.example.other"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.other"; nonLocalizedLabel = "Other App" }
        }
        val icon = ColorDrawable(Color.RED)
        shadowOf(app.packageManager).installPackage(other)
        shadowOf(app.packageManager).setApplicationIcon(other.packageName, icon)
        val intent = Intent(app, NativeShowOpenFakeActivity::class.java).putExtra("PACKAGE_NAME", other.packageName)
        val controller = Robolectric.buildActivity(NativeShowOpenFakeActivity::class.java, intent).setup()
        val open = controller.get()
        // The title comes from nonLocalizedLabel, and the icon is the same drawable object that
        // was set.
        assertEquals("Other App", open.binding.titleText.text.toString())
        assertSame(icon, open.binding.iconView.drawable)
        assertShowsAd(open.binding.nativeView)
        assertTrue("close revealed", TestApp.waitFor { open.binding.closeView.visibility == View.VISIBLE })

        open.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestApp.waitFor { open.isFinishing })
        controller.pause().stop().destroy()
        // Destroying the activity releases the open_native placement.
        assertFalse(AdManagerExt.nativeManager().nativeViews.containsKey("open_native"))

        // An app that is not installed: the ad still shows and its close button finishes.
        val missing = Robolectric.buildActivity(NativeShowOpenFakeActivity::class.java, Intent(intent).putExtra("PACKAGE_NAME", "com.example.gone")).setup()
        // The same intent with a package that is not installed still shows the ad.
        assertShowsAd(missing.get().binding.nativeView)
        assertTrue(TestApp.waitFor { missing.get().binding.closeView.visibility == View.VISIBLE })
        missing.get().binding.closeView.performClick()
        assertTrue(TestApp.waitFor { missing.get().isFinishing })
        missing.pause().stop().destroy()
    }

    @Test
    fun nativeDialogCountsDownRevealsCloseAndClosesAndThePopupDismissesItself() {
        val activity = TestApp.start()
        val dialog = NativeAdDialogFragment().apply { arguments = Bundle().apply { putString("PLACEMENT_KEY", "inter_native") } }
        dialog.show(activity.supportFragmentManager, NativeAdDialogFragment.TAG)
        // Runs the show transaction now so the dialog's view and binding exist before they are
        // read.
        activity.supportFragmentManager.executePendingTransactions()
        val binding = dialog.binding!!
        assertShowsAd(binding.btnAdTest)
        // isShowingNative stays true while the dialog is up and turns false once it is closed.
        assertTrue(AudioFocusHolder.isShowingNative)
        // defaultDir counts down to "1" while brandDir stays hidden; brandDir appears later, and a
        // click on advertisingId closes the dialog.
        assertTrue("counting down", TestApp.waitFor { binding.defaultDir.text == "1" })
        assertEquals(View.GONE, binding.brandDir.visibility)
        assertTrue("close revealed", TestApp.waitFor { binding.brandDir.visibility == View.VISIBLE })
        binding.advertisingId.performClick()
        activity.supportFragmentManager.executePendingTransactions()
        assertNull(activity.supportFragmentManager.findFragmentByTag(NativeAdDialogFragment.TAG))
        assertFalse(AudioFocusHolder.isShowingNative)
        assertFalse(AdManagerExt.nativeManager().nativeViews.containsKey("inter_native"))

        // The popup has an empty FrameLayout as its content; its imgClose click dismisses it.
        val popup = NativeAdPopup(activity, FrameLayout(activity))
        popup.showAtLocation(activity.window.decorView, 0, 0, 0)
        assertTrue(popup.isShowing)
        popup.nativeView!!.imgClose!!.performClick()
        assertFalse(popup.isShowing)
    }
}
