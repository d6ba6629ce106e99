/*
 * One click listener drives four controls of the player screen, and kind picks the behaviour; the
 * secondary constructor uses kind 3. Kind 0 flips the vibration toggle and saves it to
 * preferences. Kind 1 shows an interstitial before running PlaySoundAction. Kind 2 starts or stops
 * playback. Any other kind opens the play time list in a popup. A selected titleText marks
 * playback as running, and kinds 0 and 2 both read that.
 */
package app.sound.timer

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import app.common.SingleViewBinding
import ui.binding.PlayerControlsBinding

class DetailClickListener(
    val binding: PlayerControlsBinding,
    val fragment: PlaySoundFragment,
    val kind: Int
) :
    View.OnClickListener {

    constructor(fragment: PlaySoundFragment, binding: PlayerControlsBinding) : this(binding, fragment, 3)

    override fun onClick(v: View?) {
        when (kind) {
            // Toggles vibration and stores the choice
            0 -> binding.apply {
                playIcon.isSelected = !playIcon.isSelected
                val helper = fragment.preferenceHelper
                val selected = playIcon.isSelected
                helper.preferences.edit().putBoolean("IS_PLAY_VIBRATE", selected).apply()
                // Vibration changes at once only while playback runs. Otherwise only the saved
                // choice changes.
                if (titleText.isSelected) {
                    if (playIcon.isSelected) {
                        fragment.startVibration()
                    } else {
                        fragment.vibrator?.cancel()
                        fragment.vibrator = null
                    }
                }
            }
            1 -> {
                // The cover image stays disabled after the tap; this listener never enables it
                // again.
                binding.coverImage.isEnabled = false
                fragment.adViewModel.showInterstitial(fragment.activity, "inter_back", { PlaySoundAction(fragment, 0).invoke() })
            }
            2 -> {
                if (binding.titleText.isSelected) {
                    fragment.stopPlayback()
                } else {
                    fragment.startPlayback()
                }
            }
            // Opens the play time list below its label
            else -> {
                val anchor: View = binding.elapsedText
                // The label stays disabled while the popup is open. PopupDismissListener receives
                // it together with the popup binding.
                anchor.isEnabled = false
                val view = fragment.layoutInflater.inflate(2131558625, null, false)
                    ?: throw NullPointerException("rootView")
                val recyclerView = view as RecyclerView
                val popupBinding = SingleViewBinding(recyclerView, 10)
                // Because the window is focusable and touchable outside, a tap outside it
                // dismisses it.
                val window = PopupWindow(
                    recyclerView,
                    fragment.resources.getDimension(2131165804).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                window.isOutsideTouchable = true
                window.setOnDismissListener(PopupDismissListener(popupBinding, anchor))
                // The window is kept on the fragment, and it is shown through that stored
                // reference.
                fragment.popupWindow = window
                recyclerView.adapter = fragment.playTimeAdapter.value as PlayTimeAdapter
                fragment.popupWindow?.showAsDropDown(anchor)
            }
        }
    }
}
