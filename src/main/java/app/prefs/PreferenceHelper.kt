package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.norribex.airhorn.model.Language
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** The app's one preference store ("LANGUAGE", "IS_FIRST_INSTALL", the sound screen's switches). */
@Singleton
class PreferenceHelper @Inject constructor(@ApplicationContext context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** The saved language, or the device's language when it is in [languages], else English. */
    fun currentLanguage(): Language {
        val code = preferences.getString("LANGUAGE", null) ?: java.util.Locale.getDefault().language
        return languages.firstOrNull { it.code == code } ?: languages[0]
    }

    /**
     * True while the intro is still the onboarding page (first install): the intro then shows the
     * onboarding image and goes on to the language screen; later starts show the comeback page and go
     * home. The language screen's confirm/skip clears the flag.
     */
    fun isFirstInstall(): Boolean = preferences.getBoolean("IS_FIRST_INSTALL", true)

    companion object {
        val languages: List<Language> = listOf(
            Language("English", "en"),
            Language("Español", "es"),
            Language("Français", "fr"),
            Language("Deutsch", "de"),
            Language("Português", "pt"),
            Language("Italiano", "it"),
            Language("हिन्दी", "hi"),
            Language("Bahasa Indonesia", "id"),
            Language("Tiếng Việt", "vi"),
            Language("Русский", "ru"),
        )
    }
}
