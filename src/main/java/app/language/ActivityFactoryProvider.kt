/*
 * Supplies the hosting activity's default view-model factory to the language fragment on each
 * call.
 */
package app.language

import com.norribex.airhorn.ui.setting.LanguageFragment

class ActivityFactoryProvider(
    val fragment: LanguageFragment) : () -> Any {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
