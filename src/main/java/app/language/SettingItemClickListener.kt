/*
 * Opens the company-info screen from settings. It passes the privacy-policy key for mode 0 and the
 * end-user-license key for any other mode.
 */
package app.language

import com.norribex.airhorn.R
import android.view.View
import app.ui.fragment.navigateSafely
import com.norribex.airhorn.ui.setting.SettingFragment

class SettingItemClickListener(
    val fragment: SettingFragment,
    val mode : Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // The key is resolved from string resources, so the destination receives text
                // rather than a resource id.
                val type = fragment.getString(R.string.info_privacy_policy_key)
                fragment.navigateSafely(ToCompanyInfoAction(type))
            }
            else -> {
                val type = fragment.getString(R.string.info_end_user_license_key)
                fragment.navigateSafely(ToCompanyInfoAction(type))
            }
        }
    }
}
