/*
 * Checks the start-up flows under Robolectric and provides the companion helpers that the other
 * tests import. Each test launches MainActivity through TestApp.start and reads the fragment on
 * top of the nav host through current and screen. It then checks placement keys, analytics events
 * logged under tag j, native ad slots, the marked language row, saved preferences and the
 * resulting Locale. Native screen state is cleared before each test and the default Locale
 * restored after it, so one test's leftovers do not reach the next.
 */
package com.norribex.airhorn

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import androidx.lifecycle.ViewModelProvider
import app.main.LikeSoundViewModel
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import app.ads2.AdManagerExt
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.home.HomeFragment
import com.norribex.airhorn.ui.setting.LanguageFragment
import com.norribex.airhorn.ui.splash.IntroFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.util.Locale

/** Start-up: splash → intro (onboarding) → language → home on a first install; splash → intro (comeback) → home later. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Default locale from before this test. Confirming a language changes it, and restoreLocale
     * puts it back.
     */
    private val locale = Locale.getDefault()

    @Before
    fun reset() {
        // Native slots reload per screen only after the interval; the screens' state lives in a singleton.
        AdManagerExt.nativeManager().screenStates.clear()
    }

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun firstStartGoesFromTheOnboardingIntroThroughTheLanguageScreenToHome() {
        val activity = TestApp.start()
        val intro = screen<IntroFragment>(activity)
        // A first install uses the onboarding placement; the later-start test expects
        // native_comeback instead.
        assertEquals("native_onboarding", intro.placementKey)
        assertTrue(logged("onboarding_view"))
        assertTrue("intro native ad", adShown(intro.binding.nativeAd))

        intro.binding.button.performClick()
        assertTrue(TestApp.waitFor { current(activity) is LanguageFragment })
        val language = screen<LanguageFragment>(activity)
        assertTrue(logged("ob_language_view"))
        // On first install skip is INVISIBLE: hidden, but still taking its layout space.
        assertEquals(View.INVISIBLE, language.binding.skipButton.visibility)
        assertTrue("language native ad", adShown(language.binding.nativeMediaView))

        // The saved (device) language is marked; a tap moves the mark.
        val rows = language.binding.recyclerView
        // Position 0 holds the device language, so it starts out marked.
        assertEquals("English", (row(rows, 0) as TextView).text.toString())
        assertEquals(listOf(0), marked(rows))
        assertEquals("Español", (row(rows, 1) as TextView).text.toString())
        row(rows, 1).performClick()
        // Its result is ignored; the assertion below checks the outcome.
        TestApp.waitFor { marked(rows) == listOf(1) }
        assertEquals(listOf(1), marked(rows))

        language.binding.confirmButton.performClick()
        assertTrue(TestApp.waitFor { current(activity) is HomeFragment })
        val prefs = prefs()
        assertEquals("es", prefs.getString("LANGUAGE", null))
        // Confirming clears the first-install flag and stores the tapped language.
        assertFalse(prefs.getBoolean("IS_FIRST_INSTALL", true))
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", activity.resources.configuration.locales[0].language)
        // Home is the root now: back leaves the app instead of returning to the language screen.
        assertNull(activity.navController!!.previousBackStackEntry)
    }

    @Test
    fun laterStartShowsTheComebackIntroInTheSavedLanguageAndContinuesHome() {
        // commit writes synchronously, so the saved French language is applied at launch.
        prefs().edit().putBoolean("IS_FIRST_INSTALL", false).putString("LANGUAGE", "fr").commit()
        val activity = TestApp.start()
        assertEquals("fr", Locale.getDefault().language)
        val intro = screen<IntroFragment>(activity)
        assertEquals("native_comeback", intro.placementKey)
        assertTrue(logged("comeback_view"))
        intro.binding.button.performClick()
        assertTrue(TestApp.waitFor { current(activity) is HomeFragment })
        assertNull(activity.navController!!.previousBackStackEntry)

        // Volume keys feed the music stream's volume to the sound screen's (activity-scoped) view model.
        activity.getSystemService(AudioManager::class.java)!!.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0)
        // From volume 5, one volume-up through the activity must give 6.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        // ViewModelProvider(activity) returns the activity-scoped instance, the same one the sound
        // screen shares.
        assertEquals(6, ViewModelProvider(activity)[LikeSoundViewModel::class.java].volume.value)
    }

    @Test
    fun backOnTheFirstInstallLanguageScreenClosesTheAppWithoutSaving() {
        val activity = TestApp.start()
        screen<IntroFragment>(activity).binding.button.performClick()
        assertTrue(TestApp.waitFor { current(activity) is LanguageFragment })
        // Back on the first-install language screen finishes the activity. The first-install flag
        // stays true and no language is saved.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertTrue(prefs().getBoolean("IS_FIRST_INSTALL", true))
        assertNull(prefs().getString("LANGUAGE", null))
    }

    companion object {
        /**
         * The preference file the tests read and seed, opened from the Robolectric application.
         */
        fun prefs() = RuntimeEnvironment.getApplication()
            .getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

        /**
         * Reads the primary navigation fragment of the nav host's child manager. The cast throws
         * if nav_host_fragment is missing or is another type.
         */
        fun current(activity: MainActivity): Fragment? =
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment

        /**
         * Fails with an exception when no fragment is current or it is not a T.
         */
        inline fun <reified T : Fragment> screen(activity: MainActivity): T = current(activity) as T

        /** The slot shows a loaded native ad (the stand-in ad's headline bound into the template). */
        fun adShown(slot: com.norribex.airhorn.ad_support.MyNativeView) =
            TestApp.waitFor { (slot.nativeAdView?.headlineView as? TextView)?.text?.toString() == "Ad headline" }

        /**
         * True if an entry under tag j with the exact message logEvent: <event> was logged at any
         * point during the test.
         */
        fun logged(event: String) = ShadowLog.getLogsForTag("j").any { it.msg == "logEvent: $event" }

        /** Rows shown in the selected (ultra-light) face. */
        fun marked(rows: androidx.recyclerview.widget.RecyclerView): List<Int> {
            val selected = ResourcesCompat.getFont(rows.context, R.font.helvetica_neue_ultra_light)
            // If the two faces were equal, every row would count as marked.
            assertNotEquals(selected, ResourcesCompat.getFont(rows.context, R.font.helvetica_neue_light))
            // Only attached rows are checked, and the positions returned are adapter positions.
            return (0 until rows.childCount).map { rows.getChildAt(it) }
                .filter { (it as TextView).typeface == selected }.map { rows.getChildAdapterPosition(it) }
        }

        /** The row of [position], scrolled into view. */
        fun row(rows: androidx.recyclerview.widget.RecyclerView, position: Int): View {
            // scrollToPosition only requests a layout. The wait lets that layout run until the
            // holder for the position exists.
            rows.scrollToPosition(position)
            assertTrue(TestApp.waitFor { rows.findViewHolderForAdapterPosition(position) != null })
            return rows.findViewHolderForAdapterPosition(position)!!.itemView
        }
    }
}
