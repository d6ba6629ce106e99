/*
 * Handles taps on back and continue buttons, with mode choosing which binding and fragment pair is
 * expected; a mismatched pair fails the casts. Each branch first disables the tapped view, so
 * repeated taps during the transition cause no further navigation. It then pops the back stack, or
 * on the intro screen navigates forward.
 */
package app.ads.list

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBinding
import app.ui.fragment.BaseBindingFragment
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import com.norribex.airhorn.ui.setting.CompanyInfoFragment
import com.norribex.airhorn.ui.setting.SettingFragment
import com.norribex.airhorn.ui.splash.IntroFragment
import ui.binding.CategoryDetailBinding
import ui.binding.DetailsBinding
import ui.binding.NativeAdButtonBinding
import ui.binding.WebPageBinding

class ButtonClickListener(
    val binding: ViewBinding,
    val target: BaseBindingFragment<*>,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            1 -> {
                val b = binding as WebPageBinding
                val f = target as CompanyInfoFragment
                b.image.isEnabled = false
                // With no nav controller nothing is popped, but the button stays disabled.
                f.navController?.popBackStack()
            }

            2 -> {
                val b = binding as DetailsBinding
                val f = target as SettingFragment
                b.image.isEnabled = false
                f.navController?.popBackStack()
            }

            0 -> {
                val b = binding as CategoryDetailBinding
                val f = target as CategoryDetailFragment
                b.backButton.isEnabled = false
                f.navController?.popBackStack()
            }

            else -> {
                val b = binding as NativeAdButtonBinding
                val f = target as IntroFragment
                // Every mode other than 0, 1 and 2 lands in this branch.
                b.button.isEnabled = false
                // On a first install this goes on to the language screen. Later starts follow
                // the fixed action id.
                if (f.preferenceHelper.isFirstInstall()) BaseBindingFragment.navigateToLanguage(f)
                else BaseBindingFragment.navigateSafely(f, ActionOnlyNavDirections(2131361848))
            }
        }
    }
}
