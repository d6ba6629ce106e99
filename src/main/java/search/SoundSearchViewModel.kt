package search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import model.Sound
import state.FilledState
import state.Loading
import state.UiState
import usecase.GetSoundsTrendingUseCase
import usecase.SearchUseCase

class SoundSearchViewModel @Inject constructor(
    val searchUseCase: SearchUseCase,
    val getSoundsTrendingUseCase: GetSoundsTrendingUseCase,
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    // keeps track of the current list
    val sounds = arrayListOf<Sound>()
    // The results with a further page appended (loadNextPage).
    private val nextPages = MutableSharedFlow<UiState>(extraBufferCapacity = 1)
    val uiState: StateFlow<UiState> =
        merge(savedStateHandle.getStateFlow<String?>("QuerySoundString", null).transformLatest<String?, UiState> {
            SearchFlowLambda(0, this@SoundSearchViewModel).invoke(this as FlowCollector<Any?>, it)
        }, nextPages).stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            Loading
        )

    private var pageInfo = Pair(0, 0)

    fun search(query: String?) {
        // Paging restarts at 0,0 for every new query.
        pageInfo = Pair(0, 0)
        // Blank input becomes null, so "  " and null both lead to the trending list.
        val filteredQueryString = query?.trim()?.ifEmpty { null }
        // This key must match the one read by getStateFlow, or uiState never sees the query.
        savedStateHandle["QuerySoundString"] = filteredQueryString
    }

    /**
     * Appends the next page (24 sounds a page) of the query's results; pageInfo is the page asked
     * for last and the count shown then, so a short page or a request under way asks for no more.
     * The trending list (no query) has one page.
     */
    fun loadNextPage() {
        val query = savedStateHandle.get<String>("QuerySoundString") ?: return
        val shown = (uiState.value as? FilledState<*>)?.data as? List<Sound> ?: return
        if (shown.size == pageInfo.second || shown.size % 24 != 0) return
        pageInfo = Pair(shown.size / 24 + 1, shown.size)
        searchUseCase.repository.search(query, pageInfo.first).flowOn(Dispatchers.IO)
            // A page that arrives after the query changed is dropped.
            .onEach { if (savedStateHandle.get<String>("QuerySoundString") == query) nextPages.emit(FilledState(shown + it)) }
            .catch { nextPages.emit(FilledState(shown, it.message ?: it.toString())) }
            .launchIn(viewModelScope)
    }
}
