package app.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

/**
 * binding (bindingOrNull) and navController are set only between onCreateView and onDestroyView. They are null
 * outside that window.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    private var bindingOrNull: VB? = null
    val binding: VB get() = bindingOrNull!!
    var navController: NavController? = null

    /**
     * Inflates the view binding for this fragment
     *
     * @param inflater The layout inflater
     * @param parent The parent view group
     * @return The inflated view binding
     */
    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB

    /**
     * Sets up the views after they are created
     */
    open fun setUpViews() {
        // Default empty implementation
    }

    /**
     * Sets up the listeners for the views
     */
    open fun setUpListeners() {
        // Default empty implementation
    }

    /**
     * Applies window insets padding to top and bottom system bars and related views
     *
     * @param topLayout The top layout that will receive top padding
     * @param bottomLayout The view that will receive bottom padding
     */
    fun applyWindowInsetsPadding(topLayout: ConstraintLayout?, bottomLayout: View?) {
        val root = bindingOrNull?.root
        if (root != null) {
            // Replaces any earlier insets listener on root. If called before the binding exists,
            // this does nothing.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Apply top padding to the top layout
                topLayout?.setPadding(
                    topLayout.paddingLeft,
                    insets.top,
                    topLayout.paddingRight,
                    topLayout.paddingBottom
                )

                // Apply bottom padding to the bottom layout
                bottomLayout?.setPadding(
                    bottomLayout.paddingLeft,
                    bottomLayout.paddingTop,
                    bottomLayout.paddingRight,
                    insets.bottom
                )

                // Return the insets for further processing
                windowInsets
            }
        }
    }

    /**
     * Final so every subclass inflates through inflateBinding, and the binding root becomes the
     * fragment's view.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingOrNull = inflateBinding(inflater, container)
        return bindingOrNull?.root
    }

    /** The Hilt view-model factory of the activity, so `by viewModels()` builds the app's view models here too. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not kept alive while the fragment instance
        // remains.
        bindingOrNull = null
        navController = null
    }

    /**
     * navController is set before setUpViews and setUpListeners so both can use it.
     * findNavController throws if the fragment has no NavController.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize navController
        navController = findNavController()

        // Initialize views and listeners
        setUpViews()
        setUpListeners()
    }

    companion object {
        /**
         * Navigates to the language screen, ignoring navigation errors
         *
         * @param fragment The fragment from which navigation occurs
         */
        @JvmStatic
        fun navigateToLanguage(fragment: BaseBindingFragment<*>) {
            try {
                // NavController throws IllegalArgumentException when the target is unknown from
                // the current destination. Such calls are dropped, and a null controller also does
                // nothing.
                fragment.navController?.navigate(2131361853)
            } catch (e: IllegalArgumentException) {
                // Ignored
            }
        }
        
        /**
         * Navigates safely with the provided directions for the given fragment
         *
         * @param fragment The fragment from which navigation occurs
         * @param directions The navigation directions
         */
        @JvmStatic
        fun navigateSafely(fragment: BaseBindingFragment<*>, directions: NavDirections) {
            try {
                fragment.navController?.navigate(directions)
            } catch (e: IllegalArgumentException) {
                // Ignored
            }
        }
    }
}

fun BaseBindingFragment<*>.navigateToLanguage() = BaseBindingFragment.navigateToLanguage(this)

fun BaseBindingFragment<*>.navigateSafely(directions: NavDirections) = BaseBindingFragment.navigateSafely(this, directions)
