package app.prank.sound

import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiSearchParam
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import search.ResultMapper

class SearchPrankSoundsFlow(
    val source: RemotePrankSoundDataSourceImpl,
    val query: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Unlike SearchPrankSoundFlow, no loaded check precedes the request.
            source.api.searchSounds(
                ApiSearchParam(
                    RemotePrankSoundDataSourceImpl.regionCode(source),
                    number = query,
                )

            ).catch { e ->
            e.printStackTrace()
            // Failures are logged and emitted as an empty list, matching the other sound flows.
            collector.emit(emptyList<ApiPrankSoundModel>())
        }.collect(ResultMapper(collector, 5))
    }
}
