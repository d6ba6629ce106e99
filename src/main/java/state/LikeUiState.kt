package state

/** List/like UI state shared by the list screens and the sound screen. LikeIdle is the loading state. */
sealed interface LikeUiState {
    // Error text of a failed load, shown by the list screens; null when there is none.
    val error: String? get() = null
}

object LikeIdle : LikeUiState

object EmptyState : LikeUiState

data class FilledState<out T> @JvmOverloads constructor(val data: T, override val error: String? = null) : LikeUiState

data class IsLiked(val sound: model.Sound) : LikeUiState
