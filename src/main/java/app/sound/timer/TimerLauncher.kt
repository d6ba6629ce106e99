package app.sound.timer

import android.text.format.DateUtils
import android.view.View
import app.ads.list.UiStateCollector
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlin.jvm.internal.Ref
import settings.PlayTimeOptions
import ui.binding.PlayerControlsBinding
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
                    val listOldPosition =  (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption
                    val deleteIndex = (fragment.playTimeAdapter.value!! as PlayTimeAdapter).items.indexOf(listOldPosition)
                    val oldLevel=0
                    val listNewPosition = PlayTimeOptions.options[oldLevel]
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption = listNewPosition
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).notifyItemChanged(deleteIndex)
                    val newIndex=0
                    (fragment.playTimeAdapter.value!! as PlayTimeAdapter).notifyItemChanged(newIndex)
                    (fragment.binding as PlayerControlsBinding).elapsedText.text = (fragment.playTimeAdapter.value!! as PlayTimeAdapter).selectedOption.second as CharSequence
                    (fragment.binding as PlayerControlsBinding).subtitleText.visibility = View.GONE
                    (fragment.binding as PlayerControlsBinding).titleText.visibility = if ((fragment.binding as PlayerControlsBinding).subtitleText.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    (fragment.binding as PlayerControlsBinding).closeIcon.isEnabled = true
                    fragment.startPlayback()
                }
            }
        }.collect(UiStateCollector(fragment, 2))
    }
}
