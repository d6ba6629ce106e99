package app.language

import com.norribex.airhorn.ui.setting.LanguageFragment
import ui.binding.FragmentAdBinding

class LanguageAdLoader(
    val fragment: LanguageFragment) {

    /**
     * binding must be a FragmentAdBinding, or the cast throws before the ad loads.
     */
    operator fun invoke() {
        fragment.viewModel.value.loadNativeAd(
            (fragment.binding as FragmentAdBinding).nativeMediaView,
            fragment.placementKey,
            "LanguageFragment"
        )
    }
}
