package app.prank.sound

import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiRequestParam
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector

class SearchPrankSoundFlow(
    val source: RemotePrankSoundDataSourceImpl,
    val query: String,
) : suspend (FlowCollector<Any>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any>) {
        // Skips the request until the source is loaded; collectors still get one empty list.
        if (!source.loaded) {
            collector.emit(emptyList<ApiPrankSoundModel>())
            return
        }
        try {
            source.api.getSounds(
                ApiRequestParam(
                    RemotePrankSoundDataSourceImpl.regionCode(source),
                    allFollowingSound = source.region,
                    number = query,
                )
            ).collect(PrankSoundCollector(0, source, collector))

        } catch (e: Exception) {
            source.loaded = true
            // A failure is emitted as an empty list instead of propagating to the collector.
            collector.emit(emptyList<ApiPrankSoundModel>())
        }

    }
}
