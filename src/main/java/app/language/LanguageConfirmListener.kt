/*
 * Handles the two buttons of the language screen: mode 0 skips and any other mode confirms. Both
 * modes mark first install as done and leave the screen. Confirming also saves the chosen language
 * code and reapplies the locale. On first install it goes on to the start screen instead of
 * popping back.
 */
package app.language

import com.norribex.airhorn.R
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.navigateSafely
import extensions.LocaleUpdater
import com.norribex.airhorn.ui.setting.LanguageFragment
import ui.binding.FragmentAdBinding

class LanguageConfirmListener(
    val binding : FragmentAdBinding,
    val fragment: LanguageFragment,
    val mode : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // Disabling the button stops a second tap from popping the back stack twice.
                binding.skipButton.isEnabled = false
                fragment.preferenceHelper.preferences.edit().putBoolean("IS_FIRST_INSTALL", false).apply()

                fragment.navController?.popBackStack()
            }

            else -> {
                binding.confirmButton.isEnabled = false
                // Falls back to the stored language when the adapter or its selection is missing,
                // so the same code is written again.
                val selectedCode =
                    fragment.adapter?.selectedLanguage?.code ?: fragment.preferenceHelper.currentLanguage().code

                fragment.preferenceHelper.preferences.edit().putString("LANGUAGE", selectedCode).apply()

                fragment.context?.apply {
                    LocaleUpdater.updateLocale(this, fragment.preferenceHelper.currentLanguage().code)
                }

                // Must be read before the flag is cleared on the last line, or confirming would
                // always pop back.
                if (fragment.preferenceHelper.isFirstInstall())
                    fragment.navigateSafely(ActionOnlyNavDirections(R.id.action_language_to_start))
                else
                    fragment.navController?.popBackStack()

                fragment.preferenceHelper.preferences.edit().putBoolean("IS_FIRST_INSTALL", false).apply()
            }
        }
    }
}
