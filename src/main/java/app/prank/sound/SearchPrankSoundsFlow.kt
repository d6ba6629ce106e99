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
    val page: Int = 1,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Unlike CategorySoundsFlow, no hasMorePages check precedes the request.
            source.api.searchSounds(
                ApiSearchParam(
                    RemotePrankSoundDataSourceImpl.regionCode(source),
                    number = query,
                    page = page,
                )

            ).catch { e ->
            e.printStackTrace()
            // Failures are logged and rethrown, so the search screen's catch shows the error dialog.
            throw e
        }.collect(ResultMapper(collector, 5))
    }
}
