/*
 * Describes navigation from settings to the company-info screen, carrying the info type as the
 * "type" string argument.
 */
package app.language

import com.norribex.airhorn.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToCompanyInfoAction(
    val type: String
) : NavDirections {
    override val actionId: Int = R.id.action_setting_to_company_info

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing a returned bundle doesn't change
            // the action.
            val result = Bundle()
            result.putString("type", this.type)
            return result
        }

    /**
     * Equality depends only on type, so two actions with the same type are equal, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToCompanyInfoAction) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "ActionSettingToCompanyInfo(type=$type)"
    }
}
