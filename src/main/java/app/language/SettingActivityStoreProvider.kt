/*
 * Returns the hosting activity's view-model store when mode is 0, and its default view-model
 * creation extras for any other mode.
 */
package app.language

import com.norribex.airhorn.ui.setting.SettingFragment

class SettingActivityStoreProvider(val fragment: SettingFragment, val mode : Int) : () -> Any {
    override fun invoke() = when(mode) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
