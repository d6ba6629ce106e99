/*
 * Carries the category name for the category detail screen and rebuilds it from a navigation
 * Bundle, rejecting a missing key or a null value with IllegalArgumentException.
 */
package app.ads.list

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryDetailFragmentArgs(val categoryName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryDetailFragmentArgs {
            // Set before reading so that parcelled values in the bundle are unpacked with this
            // class's loader.
            bundle.classLoader = CategoryDetailFragmentArgs::class.java.classLoader
            val categoryName: String?
            if (bundle.containsKey("categoryName")) {
                categoryName = bundle.getString("categoryName")
                if (categoryName == null) {
                    throw IllegalArgumentException("Argument \"categoryName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
            }
            return CategoryDetailFragmentArgs(categoryName)
        }
    }
}
