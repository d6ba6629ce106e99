/*
 * Each call returns a value chosen by kind: the host activity's ViewModel store (0, 2), its
 * creation extras (1, 3), the fragment's arguments (4), or else the fragment itself.
 */
package app.ads.list

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

class ActivityStoreProvider(val owner: CategoryDetailFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().viewModelStore
            3 -> owner.requireActivity().defaultViewModelCreationExtras
            // Missing arguments throw instead of returning null.
            4 -> owner.arguments ?: throw IllegalStateException("Fragment $owner has null arguments")
            else -> owner
        }
}
