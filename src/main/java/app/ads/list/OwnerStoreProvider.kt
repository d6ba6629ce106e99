/*
 * Returns the lazily resolved owner's ViewModel store. Every kind yields the same store, and
 * reading it first resolves the lazy owner.
 */
package app.ads.list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProvider(val x: Lazy<ViewModelStoreOwner>, val kind: Int) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        when (kind) {
            0 -> x.value.viewModelStore
            1 -> x.value.viewModelStore
            2 -> x.value.viewModelStore
            3 -> x.value.viewModelStore
            else -> x.value.viewModelStore
        }
}
