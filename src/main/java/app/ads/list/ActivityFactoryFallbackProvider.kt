/*
 * Returns the hosting activity's default ViewModel factory on each call; requireActivity throws if
 * the fragment is not attached.
 */
package app.ads.list

import androidx.lifecycle.ViewModelProvider
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

class ActivityFactoryFallbackProvider(val owner: CategoryDetailFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        owner.requireActivity().defaultViewModelProviderFactory
}
