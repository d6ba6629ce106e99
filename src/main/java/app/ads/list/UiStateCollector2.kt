package app.ads.list

import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment

// Starts loading the category and then keeps collecting the UI state; a StateFlow never completes.
internal suspend fun CategoryDetailFragment.`collectUiState`() =
    listViewModel.loadSounds(navArgs.categoryName).also {
        // Each new collection first receives the current state, so consumeUiState runs
        // immediately.
        listViewModel.uiStateFlow.collect { consumeUiState(it) }
    }
