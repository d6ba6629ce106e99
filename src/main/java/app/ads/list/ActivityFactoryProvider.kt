/*
 * Each call returns the host activity's default ViewModel factory; requireActivity throws while
 * the fragment is detached.
 */
package app.ads.list

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

class ActivityFactoryProvider(val owner: CategoryDetailFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        owner.requireActivity().defaultViewModelProviderFactory
}
