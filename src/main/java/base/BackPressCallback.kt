package base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.norribex.airhorn.ui.setting.LanguageFragment

/**
 * System back of a screen. Mode 1 (language): on first install the app closes (the language must be
 * confirmed to go on), otherwise back pops like the skip button. Other modes pop the back stack.
 */
class BackPressCallback(val fragment: Fragment, val mode: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (mode == 1 && (fragment as LanguageFragment).preferenceHelper.isFirstInstall()) fragment.requireActivity().finish()
        else if (mode == 1) (fragment as LanguageFragment).binding.skipButton.performClick()
        else androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack()
    }
}
