/*
 * Runs collectUiState each time the view lifecycle reaches CREATED, and cancels it when the view
 * is destroyed.
 */
package app.ads.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

internal suspend fun CategoryDetailFragment.collectViewLifecycle() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        this@collectViewLifecycle.collectUiState()
    }
}
