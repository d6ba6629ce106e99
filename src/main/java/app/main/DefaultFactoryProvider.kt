/*
 * Returns the activity's default ViewModel factory on each invoke, with the same behaviour as
 * DefaultFactoryAltProvider, written with an explicit constructor.
 */
package app.main

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.MainActivity

class DefaultFactoryProvider : () -> ViewModelProvider.Factory {

    private val activity: MainActivity

    constructor(activity: MainActivity) {
        this.activity = activity
    }

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
