package app.language

import com.norribex.airhorn.ui.setting.LanguageFragment

class LanguageAdLoader(
    val fragment: LanguageFragment) {

    /**
     * binding throws while the fragment has no view, so call this only while the view exists.
     */
    operator fun invoke() {
        fragment.viewModel.value.loadNativeAd(
            fragment.binding.nativeMediaView,
            fragment.placementKey,
            "LanguageFragment"
        )
    }
}
