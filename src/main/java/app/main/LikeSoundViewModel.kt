/*
 * Holds the detail-screen state for a shown sound: the sound with the rest of its queue, its like
 * status and a volume level. showSound rebuilds the queue model, resets the like state to Loading,
 * cancels any earlier like check and starts a new one on viewModelScope, with the check's upstream
 * running on Dispatchers.IO. Each IsLiked result writes the liked flag into the like state and
 * copies it into the current sound and into the matching queue entries of the sound state. Volume
 * is kept apart and changes only through setVolume.
 */
package app.main

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.domain.CheckLikeStatusUseCase
import app.domain.LikeSoundUseCase
import model.Sound
import app.sound.timer.SoundDetailUiModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import state.FilledState
import state.IsLiked
import state.Loading
import state.UiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class LikeSoundViewModel @Inject constructor(
    val useCase: LikeSoundUseCase,
    private val checkLikeStatusUseCase: CheckLikeStatusUseCase,
) : ViewModel() {
    private val _soundState = MutableStateFlow<UiState>(Loading)
    val soundStateFlow = _soundState.asStateFlow()
    private val soundQueue = mutableListOf<Sound>()
    private val _likeState = MutableStateFlow<UiState>(Loading)
    val likeStateFlow = _likeState.asStateFlow()
    /**
     * Unlike likeStateFlow, this returns the mutable flow itself, so callers can also write the
     * like state.
     */
    val actionState get() = _likeState
    private val _volume = MutableStateFlow<Int>(0)
    val volume = _volume.asStateFlow()
    /** The like-status check of the shown sound; a newly shown sound cancels the earlier one. */
    private var likeCheck: Job? = null

    fun showSound(sound: Sound, soundQueue: List<Sound?>?) {
        // A null queue keeps the list from the previous call, while a non-null one replaces it
        // with its nulls dropped, so [a, null, b] is stored as [a, b].
        this.soundQueue.run {
            if (soundQueue != null) {
                this.clear()
                this.addAll(soundQueue.filterNotNull())
            }
        }
        // The shown sound is left out of the queue by id, so a stored [a, b, c] shown with b gives
        // the queue [a, c].
        val uiModel =
            SoundDetailUiModel(
                currentSound = sound,
                queue = this.soundQueue.filter { it.id != sound.id }.toMutableList()
            )
        _soundState.update { FilledState(uiModel) }
        _likeState.update { Loading }
        // Cancelling first keeps a late result for the previous sound from overwriting the new
        // state.
        likeCheck?.cancel()
        (_soundState.value as? FilledState<SoundDetailUiModel>)?.data?.currentSound?.let { current ->
            likeCheck = checkLikeStatusUseCase(current)
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Results other than IsLiked are ignored, so the like state stays Loading.
                    when (it) {
                        is IsLiked -> {
                            val newData = it.sound
                            _likeState.update { FilledState(newData.isLiked) }
                            val currentData =
                                (_soundState.value as? FilledState<SoundDetailUiModel>)?.data ?: return@onEach

                            // The current sound is copied only when its flag differs from the
                            // checked one; otherwise the same object is kept.
                            val newCurrentSound =
                                if (newData.isLiked != currentData.currentSound?.isLiked) {
                                    currentData.currentSound.copy(
                                        isLiked = newData.isLiked
                                    )
                                } else {
                                    currentData.currentSound
                                }

                            val newQueue =
                                currentData.queue.map {
                                    // Queue entries are matched by id, and only those whose flag
                                    // differs are copied.
                                    if (it.id == newData.id && newData.isLiked != it.isLiked) {
                                        it.copy(isLiked = newData.isLiked)
                                    } else {
                                        it
                                    }
                                }

                            _soundState.update {
                                FilledState(
                                    currentData.copy(
                                        currentSound = newCurrentSound,
                                        queue = newQueue
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun setVolume(volume: Int) {
        // The value is stored as given, with no range check.
        _volume.update { volume }
    }
}
