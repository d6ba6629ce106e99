/*
 * Robolectric tests of the app's ad flow, driven through MainActivity and the shared ad managers.
 * A test may swap the ad settings or the VIP flag in AdConfig3. The @Before/@After pair restores
 * the saved settings, clears VIP and dismisses any ad on screen, so later tests start clean.
 * Timing is checked by polling with TestApp.waitFor and by setting lastShownTime or lastShowTime
 * by hand instead of waiting out real intervals.
 */
package com.norribex.airhorn

import app.ads.manager.AppOpenManager
import app.ads2.AdConfig3
import app.ads2.AdManagerExt
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.google.android.gms.ads.StandInFullScreenAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.norribex.admodule.data.AdManager
import com.norribex.admodule.manager.CemAppOpenManager
import com.norribex.airhorn.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** Splash interstitial, interstitial interval, unit fallback, VIP gate, app-open on return, revenue. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private var original: AdManager? = null

    @Before
    fun save() {
        original = AdConfig3.adManager()
    }

    @After
    fun restore() {
        AdConfig3.setAdManagerForTest(original)
        AdConfig3.setVipForTest(false)
        StandInFullScreenAd.dismissShowingAd()
    }

    /** A copy of the shipped settings whose unit list [key] holds [ids] (same kind of unit as before). */
    private fun withUnits(key: String, vararg ids: String): AdManager {
        // Starts from the current settings and copies the unit map, so the change does not touch
        // the map held by those settings.
        val settings = AdConfig3.adManager()!!
        val units = LinkedHashMap(settings.adUnitList!!)
        val model = units[key]!!.first()
        // For example, withUnits("inter_splash", "unit-fail-1", "unit-fail-2") keeps the other
        // fields of the first splash unit and yields two units that differ only in adUnit.
        units[key] = ArrayList(ids.map { model.copy(adUnit = it) })
        return settings.copy(adUnitList = units)
    }

    private fun showing(): StandInFullScreenAd? = StandInFullScreenAd.getShowingAd()

    @Test
    fun firstStartShowsTheSplashInterstitialThenMovesOnAndReportsRevenue() {
        TestApp.server()
        // Counted first so that the later check looks only at revenue logged during this test.
        val revenues = AppsFlyerAdRevenue.getLoggedRevenues().size
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue("splash interstitial shown", TestApp.waitFor(20_000) { showing() is InterstitialAd })
        // While the ad is up the app stays on the splash destination; it leaves only after the
        // dismissal below.
        assertEquals(TestApp.SPLASH, activity.navController?.currentDestination?.id)
        assertTrue("paid event reported", TestApp.waitFor { AppsFlyerAdRevenue.getLoggedRevenues().size > revenues })
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { activity.navController?.currentDestination?.id != TestApp.SPLASH })
    }

    @Test
    fun interDetailShowsOnceThenWaitsItsIntervalAndTheVipGateTurnsAdsOff() {
        val activity = TestApp.start()
        val viewModel = activity.adViewModel
        val manager = AdManagerExt.interstitialManager()
        assertTrue(TestApp.waitFor { manager.loadedAds["inter_all"] != null })
        // Zero puts the last show far in the past, so the interval cannot block this first show.
        manager.lastShownTime = 0
        var calls = 0
        viewModel.showInterstitial(activity, "inter_detail") { calls++ }
        assertTrue(TestApp.waitFor { showing() is InterstitialAd })
        // The continuation does not run while the ad is on screen; it runs once after dismissal.
        assertEquals(0, calls)
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { calls == 1 })

        // Within the interval: no ad, the continuation still runs once.
        assertTrue(TestApp.waitFor { manager.loadedAds["inter_all"] != null })
        var second = 0
        viewModel.showInterstitial(activity, "inter_detail") { second++ }
        // A false condition makes this a plain one-second wait, which gives a wrongly shown ad
        // time to appear.
        TestApp.waitFor(1_000) { false }
        assertNull(showing())
        assertEquals(1, second)
        assertEquals(1, calls)

        // Interval passed: the reloaded unit shows again.
        manager.lastShownTime = System.currentTimeMillis() - AdConfig3.adManager()!!.getAdInterval()
        var third = 0
        viewModel.showInterstitial(activity, "inter_detail") { third++ }
        assertTrue(TestApp.waitFor { showing() is InterstitialAd })
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { third == 1 })

        // VIP: no ad even with the interval passed, and the caller goes on.
        AdConfig3.setVipForTest(true)
        // Reset so that only the VIP flag can be what keeps the ad away.
        manager.lastShownTime = 0
        var vip = 0
        viewModel.showInterstitial(activity, "inter_detail") { vip++ }
        TestApp.waitFor(1_000) { false }
        assertNull(showing())
        assertEquals(1, vip)
    }

    @Test
    fun aFailingUnitFallsBackToTheNextOne() {
        TestApp.server()
        // The test expects the first unit to fail and the ad on screen to carry the second id.
        AdConfig3.setAdManagerForTest(withUnits("inter_splash", "unit-fail-1", "ca-app-pub-splash/next"))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.waitFor(20_000) { showing() != null })
        assertEquals("ca-app-pub-splash/next", showing()!!.adUnitId)
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { activity.navController?.currentDestination?.id != TestApp.SPLASH })

        // Every unit failing: no ad, the splash still moves on.
        AdConfig3.setAdManagerForTest(withUnits("inter_splash", "unit-fail-1", "unit-fail-2"))
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(TestApp.waitFor(20_000) { again.navController?.currentDestination?.id != TestApp.SPLASH })
        assertNull(showing())
    }

    @Test
    fun appOpenShowsOnReturnAfterItsIntervalOnlyAndNotOverAnotherAd() {
        // The manager is a singleton tied to the Application it was made with; Robolectric makes a new
        // Application per test, so bind a fresh one to this test's Application as CemApplication does.
        AppOpenManager::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        CemAppOpenManager.getInstance(RuntimeEnvironment.getApplication())
        TestApp.server()
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        TestApp.waitFor(30_000, closeAds = true) { activity.navController?.currentDestination?.id != TestApp.SPLASH }
        val appOpen = CemAppOpenManager.getInstance()
        assertTrue(TestApp.waitFor { appOpen.appOpenAd != null })
        // Zero makes the app-open interval already passed for the first return.
        appOpen.lastShowTime = 0

        // Pausing and stopping, then starting and resuming, stands in for leaving the app and
        // coming back.
        controller.pause().stop()
        assertNull(showing())
        controller.start().resume()
        assertTrue("app-open on return", TestApp.waitFor { showing() is AppOpenAd })
        StandInFullScreenAd.dismissShowingAd()
        // Waits both for an app-open ad to be held again and for the screen to be clear of ads.
        assertTrue(TestApp.waitFor { appOpen.appOpenAd != null && showing() == null })

        // Back again at once: within the open interval, nothing shows.
        controller.pause().stop()
        controller.start().resume()
        TestApp.waitFor(1_000) { false }
        assertNull(showing())

        // Interval passed but an interstitial is on screen: no app-open over it.
        appOpen.lastShowTime = 0
        // Both intervals are cleared, so only the interstitial on screen can stop the app-open.
        AdManagerExt.interstitialManager().lastShownTime = 0
        assertTrue(TestApp.waitFor { AdManagerExt.interstitialManager().loadedAds["inter_all"] != null })
        activity.adViewModel.showInterstitial(activity, "inter_detail") {}
        assertTrue(TestApp.waitFor { showing() is InterstitialAd })
        controller.pause().stop()
        controller.start().resume()
        TestApp.waitFor(1_000) { false }
        assertTrue(showing() is InterstitialAd)
        // Checks the manager's own flag as well, not only what is on screen.
        assertFalse(appOpen.isShowing)
    }
}
