package search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchFlowLambda(private val kind: Int, private val delegate: Any) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            0 -> {
                val s = value as String?
                flow<Any?> {
                    // flowOn moves only this upstream block onto Dispatchers.IO. The downstream
                    // collector keeps its own context.
                    SearchCollectLambda(s, delegate as SoundSearchViewModel).invoke(this)
                }.flowOn(Dispatchers.IO).collect(collector)
            }
            else -> {
                val dele = delegate as (suspend (Any?) -> Any?)
                // Calls the delegate once and emits its single result.
                collector.emit(dele(value))
            }
        }
    }
}
