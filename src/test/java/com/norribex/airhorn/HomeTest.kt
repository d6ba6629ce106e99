/*
 * Provides shared helpers for the UI tests in this package, together with the home screen test.
 * startAtHome takes a fresh activity through the intro and language screens and resets ad pacing;
 * clickRow, pull and shownSound let tests tap rows, trigger a refresh and read the sound screen's
 * state. HomeTest walks the tabs through the bottom navigation and checks each tab's server data.
 * It also covers a like that fills the favorites tab, the header ad, settings and a category tap.
 * A second test shows the empty notice when requests fail and recovery after a refresh.
 */
package com.norribex.airhorn

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdManagerExt
import app.main.LikeSoundViewModel
import app.sound.timer.SoundDetailUiModel
import com.google.android.gms.ads.StandInFullScreenAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import server.PrankServer
import state.FilledState

/** Reaches home as a new user does: the intro's continue, then the language screen's confirm. */
fun startAtHome(): MainActivity {
    // A new activity is started for each caller, so every test begins at the intro screen.
    val activity = TestApp.start()
    // The sound screen plays the stand-in's tone.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(TestApp.server() + "files/sounds/tone.wav"), ShadowMediaPlayer.MediaInfo(1_000, 0))
    val nav = activity.navController!!
    // R.id.button is the intro's continue. Each wait passes closeAds = true because an ad may
    // appear between screens.
    activity.requireViewById<View>(R.id.button).performClick()
    assertTrue(TestApp.waitFor(closeAds = true) { nav.currentDestination?.id == R.id.languageFragment })
    activity.requireViewById<View>(R.id.confirm_button).performClick()
    assertTrue(TestApp.waitFor(closeAds = true) { nav.currentDestination?.id == R.id.homeFragment })
    // Lets the next placements pass their interval checks regardless of earlier tests.
    AdManagerExt.interstitialManager().lastShownTime = 0
    // Clearing screenStates drops per-screen native ad state left by earlier tests in the same
    // process.
    AdManagerExt.nativeManager().screenStates.clear()
    return activity
}

/**
 * The nav host is the primary navigation fragment, and its child manager holds the current
 * destination. first() assumes it has exactly one child.
 */
fun MainActivity.currentFragment() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()

/** Clicks the row at [position] of [list] once it is laid out. */
fun RecyclerView.clickRow(position: Int) {
    // A RecyclerView only creates view holders for rows that are laid out, so the list scrolls
    // first. The wait's result is ignored, and the !! throws if the row never appears.
    scrollToPosition(position)
    TestApp.waitFor { findViewHolderForAdapterPosition(position) != null }
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/** Pulls to refresh: the spinner shows and the layout's listener runs, as after a user's pull. */
fun SwipeRefreshLayout.pull() {
    // isRefreshing = true shows the spinner but does not call the listener. The private mListener
    // field is therefore read by reflection and invoked directly, which depends on
    // SwipeRefreshLayout keeping that field name.
    isRefreshing = true
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/** The sound the sound screen shows. */
fun MainActivity.shownSound() =
    ((ViewModelProvider(this)[LikeSoundViewModel::class.java].soundStateFlow.value as FilledState<*>).data as SoundDetailUiModel)

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Test
    fun tabsShowTheServersDataAndTapsReachTheirScreens() {
        val activity = startAtHome()
        val nav = activity.navController!!
        val home = activity.currentFragment() as HomeFragment
        val tabs = home.childFragmentManager.fragments
        // Looks the list up on each call instead of holding one reference, so a rebuilt tab view
        // is still found.
        fun list(tab: Int) = tabs[tab].requireView().requireViewById<RecyclerView>(R.id.list)
        val label = home.requireView().requireViewById<TextView>(R.id.label)
        val pager = home.requireView().requireViewById<ViewPager2>(R.id.pager)
        val bottomNav = home.requireView().requireViewById<BottomNavigationView>(R.id.bottom_nav)

        // Categories: the four server categories with the native ad cell at 2.
        assertTrue(TestApp.waitFor { list(0).adapter?.itemCount == 5 })
        // Row 2 is the ad cell, so its item is null when cast to Category?.
        val names = (0 until 5).map { (list(0).adapter as ads.nativelist.NativeAdAdapter).items[it] as model.Category? }
        assertEquals(listOf("Air Horn", "Fart", null, "Police Siren", "Hair Clipper"), names.map { it?.name })

        // Trending: the ten most downloaded sounds after the ad row; tab title follows.
        bottomNav.selectedItemId = R.id.nav_header_menu_privacy_policy
        // Selecting R.id.nav_header_menu_privacy_policy moves the pager to page 1, the trending
        // tab.
        assertEquals(1, pager.currentItem)
        assertEquals(activity.getString(R.string.tab_top_trending), label.text.toString())
        // The screen view is confirmed by a "logEvent: leaderboard_view" line in Robolectric's
        // captured log.
        assertTrue(ShadowLog.getLogsForTag("j").any { it.msg == "logEvent: leaderboard_view" })
        // 11 rows: one ad row plus ten sounds.
        assertTrue(TestApp.waitFor { list(1).adapter?.itemCount == 11 })
        val trending = (list(1).adapter as app.trending.SoundTrendingAdapter).items
        list(1).clickRow(3)
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.playSoundFragment })
        // Items include the ad row at the same index as the adapter, so row 3 is trending[3]. The
        // queue of 9 is the ten trending sounds less the tapped one.
        assertEquals(trending[3]!!.id, activity.shownSound().currentSound.id)
        assertEquals(9, activity.shownSound().queue.size)
        nav.popBackStack()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.homeFragment })

        // Sound list: empty at first; a like on the sound screen lists the sound, whose tap shows
        // "inter_detail" and then opens the sound screen.
        val home2 = activity.currentFragment() as HomeFragment
        // R.id.nav_header_menu_share_app selects the favorites tab, as the label check confirms.
        home2.requireView().requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_header_menu_share_app
        assertEquals(activity.getString(R.string.tab_favorite), home2.requireView().requireViewById<TextView>(R.id.label).text.toString())
        val soundTab = home2.childFragmentManager.fragments[2].requireView()
        // R.id.group is visible while nothing is liked yet.
        assertTrue(TestApp.waitFor { soundTab.requireViewById<View>(R.id.group).visibility == View.VISIBLE })
        // Opens trending row 2, whose sound is the one liked next and later found at 330.
        home2.childFragmentManager.fragments[1].requireView().requireViewById<RecyclerView>(R.id.list).clickRow(2)
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.playSoundFragment })
        // On the sound screen, the click on R.id.thumbnail is what records the like.
        activity.currentFragment().requireView().requireViewById<View>(R.id.thumbnail).performClick()
        nav.popBackStack()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.homeFragment })
        val home3 = activity.currentFragment() as HomeFragment
        val liked = home3.childFragmentManager.fragments[2].requireView().requireViewById<RecyclerView>(R.id.list)
        // Two rows, with the liked sound at position 1, which is the row tapped next.
        assertTrue(TestApp.waitFor { liked.adapter?.itemCount == 2 })
        liked.clickRow(1)
        // The interstitial shows while still on home; the sound screen opens only after it is
        // dismissed.
        assertTrue(TestApp.waitFor { StandInFullScreenAd.getShowingAd() != null })
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.playSoundFragment })
        assertEquals(trending[2]!!.id, activity.shownSound().currentSound.id)
        nav.popBackStack()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.homeFragment })
        // The ad just shown restarted the interstitial interval, so it is reset again for the
        // category tap at the end.
        AdManagerExt.interstitialManager().lastShownTime = 0

        // Header: the collapsible native ad fills its container; the avatar opens the settings.
        val home4 = activity.currentFragment() as HomeFragment
        assertTrue(TestApp.waitFor { home4.requireView().requireViewById<android.view.ViewGroup>(R.id.container).childCount > 0 })
        home4.requireView().requireViewById<View>(R.id.avatar).performClick()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.settingFragment })
        // Leaving home for settings removes HomeFragment's entry from screenStates.
        assertNull(AdManagerExt.nativeManager().screenStates["HomeFragment"])
        nav.popBackStack()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.homeFragment })
        val home5 = activity.currentFragment() as HomeFragment

        // A category tap shows "inter_home" first; its name heads the detail once the ad closes.
        home5.requireView().requireViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.nav_header_menu_rate_us
        // R.id.nav_header_menu_rate_us brings back the categories tab, page 0.
        val grid = home5.childFragmentManager.fragments[0].requireView().requireViewById<RecyclerView>(R.id.list)
        assertTrue(TestApp.waitFor { grid.adapter?.itemCount == 5 })
        // Row 1 is "Fart" in the order checked at the start of the test.
        grid.clickRow(1)
        assertTrue(TestApp.waitFor { StandInFullScreenAd.getShowingAd() != null })
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.categoryDetailFragment })
        assertEquals("Fart", activity.requireViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun tabsShowTheirNoticeWhenTheServerFailsAndRefreshReloads() {
        // failRequests is process-wide, so it is turned off in finally even if startAtHome or the
        // wait throws; otherwise later tests would see failures.
        PrankServer.failRequests = true
        val tabs = try {
            val home = startAtHome().currentFragment() as HomeFragment
            // Only tabs 0 and 1 load from the server, so only they are checked for the notice.
            val views = (0..1).map { home.childFragmentManager.fragments[it].requireView() }
            assertTrue(TestApp.waitFor { views.all { it.requireViewById<View>(R.id.empty_text).visibility == View.VISIBLE } })
            views
        } finally {
            PrankServer.failRequests = false
        }
        for ((tab, view) in tabs.withIndex()) {
            view.requireViewById<SwipeRefreshLayout>(R.id.refresher).pull()
            // The expected counts are 5 for categories (4 plus the ad cell) and 11 for trending
            // (10 plus the ad row).
            assertTrue(TestApp.waitFor { view.requireViewById<RecyclerView>(R.id.list).adapter?.itemCount == listOf(5, 11)[tab] })
            assertEquals(View.GONE, view.requireViewById<View>(R.id.empty_text).visibility)
        }
    }
}
