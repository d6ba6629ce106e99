package soundlist

import javax.inject.Inject
import state.ListStateViewModel
import usecase.GetLikedSoundsUseCase

/** Sound-list tab: the liked sounds kept in Room, followed as they change. */
class SoundListViewModel @Inject constructor(
    getLikedSoundsUseCase: GetLikedSoundsUseCase
) : ListStateViewModel(getLikedSoundsUseCase::invoke)
