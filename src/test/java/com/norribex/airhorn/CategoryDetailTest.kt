/*
 * Drives the category detail screen under Robolectric, starting from home reached with startAtHome
 * and a tap on the home grid. It then checks paging in order, pull-to-refresh going back to page
 * one, a row tap that shows an interstitial before the sound screen opens, and back navigation.
 * Loading, ads and navigation all finish asynchronously, so every step waits with TestApp.waitFor,
 * and the assertions only hold in the order written.
 */
package com.norribex.airhorn

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads.list.NativeAdListAdapter
import com.google.android.gms.ads.StandInFullScreenAd
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryDetailTest {
    /**
     * Waits for the grid's 5 rows (four categories plus the ad cell) before clicking, because
     * clickRow finds no view holder in an empty adapter. closeAds = true is passed because a
     * category tap can raise an interstitial before the detail destination is reached.
     */
    private fun openCategory(activity: MainActivity, position: Int) {
        val home = activity.currentFragment() as HomeFragment
        val grid = home.childFragmentManager.fragments[0].requireView().requireViewById<RecyclerView>(R.id.list)
        assertTrue(TestApp.waitFor { grid.adapter?.itemCount == 5 })
        grid.clickRow(position)
        assertTrue(TestApp.waitFor(closeAds = true) { activity.navController?.currentDestination?.id == R.id.categoryDetailFragment })
    }

    /**
     * Turns the adapter's rows into names, with null for the ad header row, so a whole page can be
     * compared as one list. The cast holds only while the detail list uses NativeAdListAdapter.
     */
    private fun names(list: RecyclerView) = (list.adapter as NativeAdListAdapter).items.map { it?.name }

    @Test
    fun pagesArriveInOrderRefreshStartsOverAndTapOpensTheSound() {
        val activity = startAtHome()
        val nav = activity.navController!!
        openCategory(activity, 0)
        assertEquals("Air Horn", activity.requireViewById<TextView>(R.id.tv_name).text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.rv_prank_sound)
        // %02d pads to two digits, so this is "Air Horn 01" through "Air Horn 24".
        val firstPage = (1..24).map { "Air Horn %02d".format(it) }
        // First page: the native header row (null), then 24 sounds.
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 25 })
        // The collapsible banner fills its container.
        assertTrue(TestApp.waitFor { activity.requireViewById<android.view.ViewGroup>(R.id.container_view).childCount > 0 })
        assertEquals(listOf(null) + firstPage, names(list))

        // Scrolling to the end brings the 6 of page two; further scrolls find no more.
        list.scrollToPosition(24)
        // The scrollBy after scrollToPosition(24) moves past the last row so the next page is
        // asked for: 25 rows plus 6 gives 31.
        list.scrollBy(0, 10_000)
        assertTrue(TestApp.waitFor { list.adapter?.itemCount == 31 })
        assertEquals(listOf(null) + (1..30).map { "Air Horn %02d".format(it) }, names(list))
        list.scrollBy(0, 10_000)
        // A waitFor whose condition is always false just lets a second of async work run, so an
        // unexpected extra page would have time to arrive before the count is checked.
        TestApp.waitFor(1_000) { false }
        assertEquals(31, list.adapter?.itemCount)

        // Pull-to-refresh starts over at page one.
        activity.requireViewById<SwipeRefreshLayout>(R.id.refresher).pull()
        assertTrue(TestApp.waitFor { names(list) == listOf(null) + firstPage })

        // A tap records the sound and its list, shows "inter_detail", then opens the sound screen.
        app.ads2.AdManagerExt.interstitialManager().lastShownTime = 0
        // The interval was reset just above so the ad shows. Row 5 is "Air Horn 05" because row 0
        // is the ad header.
        list.clickRow(5)
        assertTrue(TestApp.waitFor { StandInFullScreenAd.getShowingAd() != null })
        // While the ad is up, navigation has not happened yet, but the tapped sound is already set
        // on the view model.
        assertEquals(R.id.categoryDetailFragment, nav.currentDestination?.id)
        assertEquals("Air Horn 05", activity.shownSound().currentSound.name)
        StandInFullScreenAd.dismissShowingAd()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.playSoundFragment })
        // 23 is the refreshed page's 24 sounds less one.
        assertEquals(23, activity.shownSound().queue.size)

        // Back from the sound screen and from the detail returns home.
        nav.popBackStack()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.categoryDetailFragment })
        activity.requireViewById<View>(R.id.back_button).performClick()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.homeFragment })
    }
}
