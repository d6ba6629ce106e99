package app.ads.list

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import model.Sound
import state.LikeUiState
import usecase.GetNextPageOfCategoryUseCase
import usecase.GetSoundsOfCategoryUseCase

class CategoryDetailViewModel (
  private val getSoundsOfCategoryUseCase: GetSoundsOfCategoryUseCase,
  private val getNextPageOfCategoryUseCase: GetNextPageOfCategoryUseCase
) : BaseViewModel() {
    private val _uiState = MutableStateFlow<LikeUiState<CategoryDetailUiModel>>(LikeUiState.LikeLoading)
    val uiStateFlow: StateFlow<LikeUiState<CategoryDetailUiModel>> = _uiState.asStateFlow()
    val loadedSounds = arrayListOf<Sound>()
    private var isLoadingStarted = false

    /**
     * Only the first call starts loading. Later calls re-emit loadedSounds as a first page without
     * querying again.
     */
    fun loadSounds(categoryName: String) {
        if (isLoadingStarted) {
            _uiState.update {
                LikeUiState.FilledState(CategoryDetailUiModel(
                    isFistPage = true,
                    sounds = loadedSounds
                ))
            }
            return
        }
        // Set before launching, so a repeat call never starts a second collection.
        isLoadingStarted = true
        _uiState.update { LikeUiState.LikeLoading }
        getSoundsOfCategoryUseCase
            .getSoundsOfCategory(categoryName)
            .flowOn(Dispatchers.IO)
            .onEach { categoryDetailUiModel ->
                _uiState.update {
                    // Each emission replaces the whole state.
                    LikeUiState.FilledState(categoryDetailUiModel)
                }
            }.launchIn(viewModelScope)
    }
}
