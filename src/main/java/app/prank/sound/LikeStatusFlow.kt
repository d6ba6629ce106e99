/*
 * Requests the like status of soundId for the user from UserIdStore and forwards each result to
 * the collector through ResultMapper.
 */
package app.prank.sound

import ads.UserIdStore
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import search.ResultMapper

class LikeStatusFlow(
    val source: RemotePrankSoundDataSourceImpl,
    val soundId: String,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
            source.api.getLikeStatus(UserIdStore.user(), soundId).catch {
            // A failed request reaches the collector as false instead of as an exception.
            collector.emit(false)
        }.collect(ResultMapper(collector, 4))

    }
}
