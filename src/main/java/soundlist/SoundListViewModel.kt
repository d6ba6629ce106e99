package soundlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import state.EmptyState
import state.FilledState
import state.LikeIdle
import state.LikeUiState
import usecase.GetLikedSoundsUseCase

/** Sound-list tab: the liked sounds kept in Room, followed as they change. */
class SoundListViewModel @Inject constructor(
    private val getLikedSoundsUseCase: GetLikedSoundsUseCase
) : ViewModel() {
    private val _stateFlow = MutableStateFlow<LikeUiState>(LikeIdle)
    val stateFlow: StateFlow<LikeUiState> = _stateFlow.asStateFlow()

    init {
        getLikedSoundsUseCase()
            .flowOn(Dispatchers.IO)
            .onEach { _stateFlow.value = if (it.isEmpty()) EmptyState else FilledState(it) }
            .catch { _stateFlow.value = EmptyState }
            .launchIn(viewModelScope)
    }
}
