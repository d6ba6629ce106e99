package app.main

import model.Sound

/**
 * onEach action of the like button: the toggled sound becomes the current one (queue kept), which
 * shows the like spinner again until the server's like status for it arrives.
 */
class LikeResultAction(
    val viewModel: LikeSoundViewModel,
    completion: Any?,
) : suspend (Sound) -> Unit {
    override suspend fun invoke(sound: Sound) {
        viewModel.showSound(sound, null)
    }
}
