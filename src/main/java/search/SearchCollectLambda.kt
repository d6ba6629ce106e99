package search

import kotlinx.coroutines.flow.FlowCollector
import state.FilledState
import state.Loading

class SearchCollectLambda(
    private val query: String?,
    private val viewModel: SoundSearchViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Loading is emitted first so the previous result is cleared before the new one arrives.
        collector.emit(Loading)
        val flow = if (!query.isNullOrEmpty()) {
            // Search bar is not empty, execute search use case to retrieve result
            viewModel.searchUseCase.repository.search(query)
        } else {
            // Search bar field is empty, retrieve all trending sounds.
            if (viewModel.sounds.isEmpty()) {
                viewModel.getSoundsTrendingUseCase.repository.trending()
            } else {
                collector.emit(FilledState(viewModel.sounds))
                // The cached list was already emitted, so there is no flow left to collect.
                null
            }
        }
        flow?.collect(ResultMapper(collector, 0))
    }
}
