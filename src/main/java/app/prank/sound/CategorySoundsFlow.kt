/*
 * Acts as a flow body that fetches the next page of sounds for one category, using source.nextPage
 * and source.hasMorePages as state shared across calls and passing results to PrankSoundCollector
 * along with the collector.
 */
package app.prank.sound

import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiRequestParam
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class CategorySoundsFlow(
    val source: RemotePrankSoundDataSourceImpl,
    val category: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Skips the request once the last page was read; collectors still get one empty list.
        if (!source.hasMorePages) {
            collector.emit(emptyList<ApiPrankSoundModel>())
            return
        }
            source.api.getSounds(
                ApiRequestParam(
                    RemotePrankSoundDataSourceImpl.regionCode(source),
                    page = source.nextPage,
                    category = category,
                )
            ).catch {
            // After a failure, more pages count as available again, so the next call retries the
            // request instead of skipping it.
            source.hasMorePages = true
            collector.emit(emptyList<ApiPrankSoundModel>())
        }.collect(PrankSoundCollector(0, source, collector))

    }
}
