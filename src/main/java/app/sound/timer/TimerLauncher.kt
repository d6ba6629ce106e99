package app.sound.timer

import android.text.format.DateUtils
import android.view.View
import app.ads.list.UiStateCollector
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlin.jvm.internal.Ref
import settings.PlayTimeOptions
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class TimerLauncher(
    private val elapsed: Ref.IntRef,
    private val durationSeconds: Int,
    private val fragment: PlaySoundFragment
) {

    suspend fun launch() {
        flow {
            // elapsed is advanced in place, so any holder of the same Ref sees the count. Example:
            // durationSeconds 90 and elapsed 0 emit "01:30".
            while (elapsed.element < durationSeconds) {
                emit(DateUtils.formatElapsedTime((durationSeconds - elapsed.element).toLong()))
                elapsed.element++
                delay(1000L)
                // Countdown finished (runs once, as the loop then ends): reset the selection to the
                // first option and show the play controls again
                if (elapsed.element >= durationSeconds) {
                    // The old selection's row index is needed so that row can be redrawn after the
                    // selection moves to PlayTimeOptions.options[0].
                    val oldSelection = (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption
                    val oldIndex = (fragment.playTimeAdapter.value!! as PlayTimeAdapter).items.indexOf(oldSelection)
                    val newSelection = PlayTimeOptions.options[0]
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption = newSelection
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).notifyItemChanged(oldIndex)
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).notifyItemChanged(0)
                    fragment.binding.elapsedText.text = (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption.second
                    fragment.binding.subtitleText.visibility = View.GONE
                    fragment.binding.titleText.visibility = if (fragment.binding.subtitleText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    fragment.binding.closeIcon.isEnabled = true
                    fragment.startPlayback()
                }
            }
        }.collect(UiStateCollector(fragment, 2))
    }
}
