/*
 * Routes taps and ad-slot requests from the trending list to the fragment's view models. The kind
 * fixed at construction chooses the branch and decides how the untyped item is cast.
 */
package app.trending

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.BaseBindingFragment
import com.norribex.airhorn.R
import com.norribex.airhorn.ad_support.MyNativeView
import kotlinx.coroutines.launch
import model.Sound

/** Kind 0: a trending sound was tapped (record it with the list, open the sound screen); other kinds: load the list's native ad. */
class AdActionHandler(
    private val fragment: TrendingFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val sound = item as Sound
                // The whole adapter list is passed as the sound's list, including the null ad row
                // at index 0. toList hands over a snapshot, so later submits do not change it.
                val adapter = fragment.adapter.value as SoundTrendingAdapter
                fragment.soundViewModel.showSound(sound, adapter.items.toList())
                BaseBindingFragment.navigateSafely(fragment, ActionOnlyNavDirections(R.id.action_home_to_play_sound))
            }

            else -> {
                val view = item as MyNativeView
                // Runs on the view lifecycle scope, so the load is cancelled when the view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // Uses the same placement and screen keys that onDestroyView passes to
                    // clearNativeScreen.
                    fragment.adViewModel.loadNativeAd(view, "native_list", "TrendingFragment")
                }
            }
        }
    }
}
