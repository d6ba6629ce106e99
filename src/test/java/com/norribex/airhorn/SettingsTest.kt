/*
 * Reaches settings the way a returning user does and checks the policy pages, the contact, rate
 * and share intents, and changing the language. openSettings writes the first-install flag and a
 * language into app_preferences before TestApp.start, then taps through the intro and the home
 * avatar, closing ads on the way. The shared helpers current, screen, row, marked, prefs and
 * logged come from StartTest's companion. Outgoing intents are read from the shadow activity.
 * handler registers activities for chosen actions and schemes, so an intent resolves only after a
 * test has made a handler for it.
 */
package com.norribex.airhorn

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.norribex.airhorn.StartTest.Companion.current
import com.norribex.airhorn.StartTest.Companion.logged
import com.norribex.airhorn.StartTest.Companion.marked
import com.norribex.airhorn.StartTest.Companion.prefs
import com.norribex.airhorn.StartTest.Companion.row
import com.norribex.airhorn.StartTest.Companion.screen
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.home.HomeFragment
import com.norribex.airhorn.ui.setting.CompanyInfoFragment
import com.norribex.airhorn.ui.setting.LanguageFragment
import com.norribex.airhorn.ui.setting.SettingFragment
import com.norribex.airhorn.ui.splash.IntroFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ui.binding.DetailsBinding
import java.util.Locale

/** Settings (pages, contact, rate, share, language) reached from home as a returning user does. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so this holds the default locale from before that
     * test. restoreLocale puts it back because confirming a language changes it.
     */
    private val locale = Locale.getDefault()
    private lateinit var activity: MainActivity

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    private fun openSettings(language: String = "en"): DetailsBinding {
        // commit writes synchronously, so the values are stored before the activity starts and
        // reads them.
        prefs().edit().putBoolean("IS_FIRST_INSTALL", false).putString("LANGUAGE", language).commit()
        activity = TestApp.start()
        // For a returning user the intro comes first, and its button leads to home.
        screen<IntroFragment>(activity).binding.button.performClick()
        assertTrue(TestApp.waitFor(closeAds = true) { current(activity) is HomeFragment })
        screen<HomeFragment>(activity).binding.avatar.performClick()
        assertTrue(TestApp.waitFor(closeAds = true) { current(activity) is SettingFragment })
        return screen<SettingFragment>(activity).binding
    }

    /**
     * Looked up on every call, because after navigating back the settings screen may be a
     * different fragment instance.
     */
    private fun settings() = screen<SettingFragment>(activity).binding

    @Test
    fun privacyPolicyAndTermsShowTheirOwnPagesAndBackReturns() {
        openSettings()
        assertTrue(logged("setting_view"))
        // Each triple holds the settings item to tap, the asset page the web view must load, and
        // the title the page must show.
        for ((item, page, title) in listOf(Triple(R.id.author_text, "privacy_policy.html", "Privacy Policy"),
            Triple(R.id.rating_text, "term_of_use.html", "Terms of Use"))) {
            settings().root.findViewById<View>(item)!!.performClick()
            assertTrue(TestApp.waitFor { current(activity) is CompanyInfoFragment })
            val info = screen<CompanyInfoFragment>(activity).binding
            assertEquals("file:///android_asset/$page", shadowOf(info.webView).lastLoadedUrl)
            assertEquals(title, info.title.text.toString())
            // image is the back control of the info page. It must return to settings before the
            // next item is tried.
            info.image.performClick()
            assertTrue(TestApp.waitFor { current(activity) is SettingFragment })
        }
        settings().image.performClick()
        assertTrue(TestApp.waitFor { current(activity) is HomeFragment })
    }

    @Test
    fun contactRateAndShareSendThisAppsIntents() {
        val b = openSettings()
        val shadowActivity = shadowOf(activity)
        val pm = shadowOf(activity.packageManager)
        val app = "com.norribex.airhorn"

        // No mail app: a toast and no intent.
        b.titleText.performClick()
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast())
        assertNull(shadowActivity.nextStartedActivity)
        // Once a mailto handler exists, the same tap starts a chooser that wraps the mail intent.
        handler(pm, "mail", "mailto")
        b.titleText.performClick()
        val chooser = shadowActivity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The mail intent's data URI carries the subject, an empty body and the recipient.
        assertEquals("mailto:?SUBJECT=Air Horn&body=&to=support@example.com", mail.data.toString())

        // Rate: the store page of this app; without a store app, its web page; without either, a toast.
        b.summaryText.performClick()
        // Robolectric does not check activity resolution by default, so the market intent is
        // recorded even though no store app is registered.
        assertEquals("market://details?id=$app", shadowActivity.nextStartedActivity.data.toString())
        // From here, starting an unresolvable intent fails. Rate then falls back to the web page,
        // and with no browser either, to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        b.summaryText.performClick()
        assertEquals("Your device is not supported!", ShadowToast.getTextOfLatestToast())
        // An http handler makes the web-page fallback resolvable.
        handler(pm, "browser", "http")
        b.summaryText.performClick()
        assertEquals("http://play.google.com/store/apps/details?id=$app", shadowActivity.nextStartedActivity.data.toString())

        // Share: this app's store link.
        handler(pm, "share", null, Intent.ACTION_CHOOSER)
        b.dateText.performClick()
        // The actual share intent travels as the chooser's EXTRA_INTENT.
        val share = shadowActivity.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=$app", share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("Air Horn", share.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun languageFromSettingsSkipsOrConfirmsAndReturns() {
        // German is saved before start; skip and back must leave it unchanged.
        openSettings("de")
        settings().subtitleText.performClick()
        assertTrue(TestApp.waitFor { current(activity) is LanguageFragment })
        var language = screen<LanguageFragment>(activity).binding
        // Opened from settings, the language screen shows skip, unlike the first-install screen in
        // StartTest.
        assertEquals(View.VISIBLE, language.skipButton.visibility)
        row(language.recyclerView, 3)
        // The saved de language is the row at position 3.
        assertEquals(listOf(3), marked(language.recyclerView))

        // Skip (and system back) return without saving the tapped language.
        row(language.recyclerView, 1).performClick()
        language.skipButton.performClick()
        assertTrue(TestApp.waitFor { current(activity) is SettingFragment })
        assertEquals("de", prefs().getString("LANGUAGE", null))
        settings().subtitleText.performClick()
        assertTrue(TestApp.waitFor { current(activity) is LanguageFragment })
        // System back on this screen returns to settings instead of finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(TestApp.waitFor { current(activity) is SettingFragment })
        assertFalse(activity.isFinishing)

        // Confirm saves the tapped language, applies it and returns to settings.
        settings().subtitleText.performClick()
        assertTrue(TestApp.waitFor { current(activity) is LanguageFragment })
        language = screen<LanguageFragment>(activity).binding
        // Position 5 is expected to save as it.
        row(language.recyclerView, 5).performClick()
        language.confirmButton.performClick()
        assertTrue(TestApp.waitFor { current(activity) is SettingFragment })
        assertEquals("it", prefs().getString("LANGUAGE", null))
        // Confirm applies the language both to the JVM default locale and to the activity's
        // configuration.
        assertEquals("it", Locale.getDefault().language)
        assertEquals("it", activity.resources.configuration.locales[0].language)
    }

    /**
     * Registers an activity test.<name> whose filter matches action, the DEFAULT category and,
     * when given, scheme. Intents of that shape then resolve. addActivityIfNotPresent keeps
     * repeated calls from adding the component twice.
     */
    private fun handler(pm: org.robolectric.shadows.ShadowPackageManager, name: String, scheme: String?,
                        action: String = Intent.ACTION_VIEW) {
        val component = ComponentName("test.$name", "test.$name.Main")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            if (scheme != null) addDataScheme(scheme)
        })
    }
}
