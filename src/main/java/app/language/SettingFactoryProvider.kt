/*
 * Supplies the hosting activity's default view-model factory to the settings fragment on each
 * call.
 */
package app.language

import com.norribex.airhorn.ui.setting.SettingFragment

class SettingFactoryProvider(
    val fragment: SettingFragment) : () -> Any {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
