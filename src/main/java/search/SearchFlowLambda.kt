/*
 * Chooses its work by kind. Kind 0 runs the sound search for the given query on the IO dispatcher
 * and forwards every state into the collector. Any other kind uses delegate as a suspend
 * transform.
 */
package search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import state.FilledState

class SearchFlowLambda(private val kind: Int, private val delegate: Any) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val query = value as String?
                flow<Any?> {
                    SearchCollectLambda(query, delegate as SoundSearchViewModel).invoke(this)
                    // A failed request keeps the last list and carries the error text for the dialog.
                }.flowOn(Dispatchers.IO).catch { emit(FilledState((delegate as SoundSearchViewModel).sounds, it.message ?: it.toString())) }.collect(collector)
            }
            else -> {
                val transform = delegate as (suspend (Any?) -> Any?)
                // The value goes through the transform once, and the single result is emitted.
                collector.emit(transform(value))
            }
        }
    }
}
