/*
 * Loads a category's sounds at most once per ViewModel and publishes them as UI state. The first
 * loadSounds call emits Loading and then collects the use case's flow inside viewModelScope, with
 * the upstream running on IO. It appends each emitted model's sounds to loadedSounds and publishes
 * that model. Later calls skip fetching and republish everything gathered so far as a first page.
 */
package app.ads.list

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import model.Sound
import state.FilledState
import state.Loading
import state.UiState
import javax.inject.Inject
import usecase.GetNextPageOfCategoryUseCase
import usecase.GetSoundsOfCategoryUseCase

class CategoryDetailViewModel @Inject constructor(
  private val getSoundsOfCategoryUseCase: GetSoundsOfCategoryUseCase,
  @JvmField val getNextPageOfCategoryUseCase: GetNextPageOfCategoryUseCase
) : ViewModel() {
    @JvmField val uiState = MutableStateFlow<UiState>(Loading)
    val uiStateFlow: StateFlow<UiState> = uiState.asStateFlow()
    @JvmField val loadedSounds = arrayListOf<Sound>()
    /**
     * Set before collection starts, so a second call never launches another collection.
     */
    var isLoadingStarted = false

    fun loadSounds(categoryName: String) {
        if (isLoadingStarted) {
            uiState.update {
                // sounds is the accumulating list itself, not a snapshot of it.
                FilledState(CategoryDetailUiModel(
                    isFirstPage = true,
                    sounds = loadedSounds
                ))
            }
            return
        }
        isLoadingStarted = true
        uiState.update { Loading }
        getSoundsOfCategoryUseCase
            .getSoundsOfCategory(categoryName)
            .flowOn(Dispatchers.IO)
            .onEach { categoryDetailUiModel ->
                loadedSounds.addAll(categoryDetailUiModel.sounds)
                uiState.update {
                    FilledState(categoryDetailUiModel)
                }
            }.launchIn(viewModelScope)
    }
}
