package search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel as BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import model.Sound
import state.LikeIdle
import state.LikeUiState
import usecase.GetSoundsTrendingUseCase
import usecase.SearchUseCase

class SoundSearchViewModel @Inject constructor(
    val searchUseCase: SearchUseCase,
    val getSoundsTrendingUseCase: GetSoundsTrendingUseCase,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // keeps track of the current list
    val sounds = arrayListOf<Sound>()
    val uiState: StateFlow<LikeUiState> =
        savedStateHandle.getStateFlow<String?>("QuerySoundString", null).transformLatest<String?, LikeUiState> {
            SearchFlowLambda(0, this@SoundSearchViewModel).invoke(this as FlowCollector<Any?>, it)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            LikeIdle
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

    // The search request takes no page (the server answers a query whole), so the end of the
    // list has no further page to fetch.
    fun loadNextPage() {}
}
