package app.repository

import kotlinx.coroutines.flow.FlowCollector
import model.Sound
import repository.PrankSoundRepository

/** flow { } body of "load more" in a category: emits the next page (an empty list when there are no more pages). */
class NextPageLoader(
    val repository: PrankSoundRepository,
    completion: Any?,
) : suspend (FlowCollector<List<Sound>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<Sound>>) {
        repository.nextPage().collect(collector)
    }
}
