package com.norribex.airhorn

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import search.SoundAdapter
import server.PrankServer

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Test
    fun queriesShowTheirOwnPagedResultsTrendingNoMatchErrorAndTap() {
        val activity = startAtHome()
        val nav = activity.navController!!
        activity.requireViewById<View>(R.id.banner).performClick()
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.searchFragment })
        val search = activity.requireViewById<SearchView>(R.id.search_view)
        val list = activity.requireViewById<RecyclerView>(R.id.recycler)
        val empty = activity.requireViewById<View>(R.id.empty_text)
        fun names() = (list.adapter as SoundAdapter).items.map { it?.name }
        fun page(word: String, range: IntRange) = listOf(null) + range.map { "$word %02d".format(it) }

        // No query yet: the trending sounds (ten, after the native row).
        assertTrue(TestApp.waitFor { names().size == 11 })
        val trending = names()

        // Two queries give their own first pages; the end of the list brings page two.
        search.setQuery("fart", false)
        assertTrue(TestApp.waitFor { names() == page("Fart", 1..24) })
        list.scrollToPosition(24)
        list.scrollBy(0, 10_000)
        assertTrue(TestApp.waitFor { names() == page("Fart", 1..30) })
        search.setQuery("siren", false)
        assertTrue(TestApp.waitFor { names() == page("Siren", 1..24) })

        // No match shows the empty state; an empty query shows trending again.
        search.setQuery("zzz", false)
        assertTrue(TestApp.waitFor { names().isEmpty() && empty.visibility == View.VISIBLE })
        search.setQuery("", false)
        assertTrue(TestApp.waitFor { names() == trending && empty.visibility == View.GONE })

        // A failed request shows the error dialog; pull-to-refresh repeats the search.
        PrankServer.failRequests = true
        try {
            search.setQuery("clipper", false)
            assertTrue(TestApp.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        } finally {
            PrankServer.failRequests = false
        }
        ShadowDialog.getLatestDialog().dismiss()
        activity.requireViewById<SwipeRefreshLayout>(R.id.refresher).pull()
        assertTrue(TestApp.waitFor { names() == page("Clipper", 1..24) })

        // A tap opens the sound screen on that sound.
        list.clickRow(2)
        assertTrue(TestApp.waitFor { nav.currentDestination?.id == R.id.playSoundFragment })
        assertEquals("Clipper 02", activity.shownSound().currentSound.name)
    }
}
