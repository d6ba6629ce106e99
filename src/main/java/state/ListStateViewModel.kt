/*
 * Publishes one UiState for each list the flow emits. An empty list becomes EmptyState, [a, b]
 * becomes FilledState([a, b]) with a null error, and any upstream exception becomes EmptyState.
 */
package state

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** A home tab's list as Loading, EmptyState or FilledState(list), loaded from [load] on creation and on reload. */
abstract class ListStateViewModel(private val load: () -> Flow<List<*>>) : ViewModel() {
    private val _stateFlow = MutableStateFlow<UiState>(Loading)
    val stateFlow: StateFlow<UiState> = _stateFlow.asStateFlow()

    /**
     * This runs during base-class construction, so load must not read subclass properties that are
     * set later.
     */
    init {
        reload()
    }

    fun reload() {
        _stateFlow.value = Loading
        // flowOn moves only the upstream load to IO; the state updates run in viewModelScope.
        load()
            .flowOn(Dispatchers.IO)
            .onEach { _stateFlow.value = if (it.isEmpty()) EmptyState else FilledState(it) }
            .catch { _stateFlow.value = EmptyState }
            .launchIn(viewModelScope)
    }
}
