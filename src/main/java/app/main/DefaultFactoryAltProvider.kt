/*
 * Wraps the activity's default ViewModel factory as a function value, reading it from the activity
 * on every call rather than caching it.
 */
package app.main

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.MainActivity

/**
 * Provider trả về defaultViewModelProviderFactory của MainActivity.
 */
class DefaultFactoryAltProvider(private val activity: MainActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
