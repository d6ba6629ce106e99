/*
 * Turns a search-screen event into the action for the kind fixed at construction. If the item's
 * type does not match that kind, the cast throws ClassCastException.
 */
package search

import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import app.ui.fragment.BaseBindingFragment
import com.norribex.airhorn.R
import com.norribex.airhorn.ad_support.MyNativeView
import com.norribex.airhorn.ui.search.SearchFragment
import kotlinx.coroutines.launch
import model.Sound

/** Kind 0: a result was tapped (record it with the results, open the sound screen); other kinds: load the list's native row. */
class SearchActionHandler(
    private val fragment: SearchFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val sound = item as Sound
                // toList() hands over a copy of the current results, so later changes to the
                // adapter's list do not reach the view model.
                fragment.soundViewModel.showSound(sound, fragment.resultsAdapter.items.toList())
                BaseBindingFragment.navigateSafely(fragment, ActionOnlyNavDirections(R.id.action_search_to_play_sound))
            }

            else -> {
                val view = item as MyNativeView
                // The load runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.adViewModel.loadNativeAd(view, fragment.nativeListPlacement, fragment.listAdScreenName)
                }
            }
        }
    }
}
