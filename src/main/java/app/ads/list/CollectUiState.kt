package app.ads.list

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

// Starts loading the category and then keeps collecting the UI state; a StateFlow never completes.
internal suspend fun CategoryDetailFragment.collectUiState() =
    viewModelLazy.value.loadSounds(argsLazy.value.categoryName).also {
        // Each new collection first receives the current state, so consumeUiState runs
        // immediately.
        viewModelLazy.value.uiStateFlow.collect(UiStateCollector(this@collectUiState, 0))
    }
