/*
 * Returns the host activity's default ViewModelProvider.Factory on each invoke; the fragment must
 * be attached, or requireActivity throws.
 */
package app.sound.timer

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment

class FragmentViewModelFactoryLookup(
    private val fragment: PlaySoundFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
