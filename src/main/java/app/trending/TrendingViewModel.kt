package app.trending

import javax.inject.Inject
import state.ListStateViewModel
import usecase.GetSoundsTrendingUseCase

/** Trending tab: the server's trending/latest sounds (FilledState(List<Sound>)). */
class TrendingViewModel @Inject constructor(
    getSoundsTrendingUseCase: GetSoundsTrendingUseCase
) : ListStateViewModel(getSoundsTrendingUseCase::invoke)
