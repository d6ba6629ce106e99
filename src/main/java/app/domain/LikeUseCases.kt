/*
 * Two use cases over PrankSoundRepository. One runs LikeSoundTask as the body of a cold flow of
 * sounds. The other maps the repository's like-status values into IsLiked UI states.
 */
package app.domain

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import model.Sound
import repository.LikeSoundTask
import repository.PrankSoundRepository
import state.IsLiked
import state.UiState

class LikeSoundUseCase @Inject constructor(val repository: PrankSoundRepository) {
    /**
     * This is a cold flow, so LikeSoundTask runs again for each collector and not once per call of
     * invoke.
     */
    operator fun invoke(sound: Sound): Flow<Sound> = flow(LikeSoundTask(repository, sound, null))
}

class CheckLikeStatusUseCase @Inject constructor(val repository: PrankSoundRepository) {
    /**
     * Each status value is copied into the sound's isLiked and wrapped in IsLiked. The sound
     * passed in is left as it was.
     */
    operator fun invoke(sound: Sound): Flow<UiState> =
        repository.likeStatus(sound).map { IsLiked(sound.copy(isLiked = it)) }
}
