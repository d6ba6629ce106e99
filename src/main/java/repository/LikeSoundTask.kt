package repository

import kotlinx.coroutines.flow.FlowCollector
import model.Sound

/** flow { } body of the like button: toggles the like of [sound] and emits the updated sound. */
class LikeSoundTask(
    val repository: PrankSoundRepository,
    val sound: Sound,
    completion: Any?,
) : suspend (FlowCollector<Sound>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Sound>) {
        repository.toggleLike(sound).collect(collector)
    }
}
