package settings

import android.os.Bundle
import androidx.navigation.NavArgs

/** Safe Args of the company-info page: the page type, passed under "type" (ToCompanyInfoAction). */
data class CompanyInfoArgs(val pageType: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("type", pageType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CompanyInfoArgs {
            bundle.classLoader = CompanyInfoArgs::class.java.classLoader
            return CompanyInfoArgs(requireNotNull(bundle.getString("type")) { "Argument \"type\" is missing." })
        }
    }
}
