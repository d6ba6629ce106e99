package state

/** List/like UI state shared by the list screens and the sound screen. */
sealed interface UiState {
    // Error text of a failed load, shown by the list screens; null when there is none.
    val error: String? get() = null
}

object Loading : UiState

object EmptyState : UiState

data class FilledState<out T> @JvmOverloads constructor(val data: T, override val error: String? = null) : UiState

data class IsLiked(val sound: model.Sound) : UiState
