package app.prank.sound

import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiRequestParam
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import search.ResultMapper

class LatestPrankSoundFlow(val source: RemotePrankSoundDataSourceImpl) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Region code comes from the source on every call.
            source.api.getLatestSounds(
                ApiRequestParam(
                    RemotePrankSoundDataSourceImpl.regionCode(source),
                    10,
                    1,
                    2,
                )
            ).catch { e ->
            e.printStackTrace()
            // Failures are logged and rethrown to the collector (the search screen's error dialog;
            // the trending tab's catch shows its no-data notice).
            throw e

        }.collect(ResultMapper(collector, 3))


    }
}
