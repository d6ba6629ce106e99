/*
 * Invoking it gives the host activity's ViewModelStore or its default CreationExtras, and the kind
 * passed at construction decides which one.
 */
package app.sound.timer

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment

// Kinds 0 and 2 yield the activity's ViewModelStore, the others its default CreationExtras
class ActivityViewModelSource(
    private val fragment: PlaySoundFragment,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // requireActivity throws if the fragment is detached when this is invoked.
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
