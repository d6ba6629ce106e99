/*
 * On invoke, reads the factory of the activity hosting the fragment afresh each time; calling it
 * while the fragment is detached throws.
 */
package app.sound.timer

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment

class FragmentViewModelFactoryProvider(
    private val fragment: PlaySoundFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
