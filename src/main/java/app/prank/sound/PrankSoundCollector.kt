package app.prank.sound

import com.norribex.data.models.ApiRepoList
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import kotlinx.coroutines.flow.FlowCollector

/** Kind 0: takes a page of getSounds, moves the source's paging on and emits the page's sounds. */
class PrankSoundCollector(
    val kind: Int,
    val source: RemotePrankSoundDataSourceImpl,
    val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val list = (value as ApiRepoList<*>).data
        // A full page means another one may follow.
        source.hasMorePages = list.size >= 24
        source.nextPage++
        downstream.emit(list)
    }
}
