/*
 * Uses the lazily obtained owner's default ViewModel factory when it offers one; otherwise it
 * falls back to the fragment's own default factory.
 */
package app.ads.list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

class OwnerFactoryProvider(val arg: CategoryDetailFragment, val callback: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        (callback.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: arg.defaultViewModelProviderFactory
}
