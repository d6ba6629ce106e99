/*
 * Supplies the activity's ViewModelStore for modes 0 and 2, and its default creation extras for
 * mode 1 and any other value. Each is read from the activity on every call, and the result is
 * typed Any?, so callers cast it.
 */
package app.main

import com.norribex.airhorn.ui.MainActivity

class ViewModelStoreProvider : () -> Any? {

    private val activity: MainActivity
    private val mode: Int

    constructor(activity: MainActivity, mode: Int) {
        this.activity = activity
        this.mode = mode
    }

    override fun invoke(): Any? {
        return when (mode) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
