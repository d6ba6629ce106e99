/*
 * Implements a one-argument callback whose branch is chosen by kind and whose receiver is owner.
 * Two kinds load a native ad into a list fragment. One applies a playback timer choice on the
 * sound screen. One passes a single Boolean out through a producer channel and closes it, and the
 * rest dismiss a native ad popup. Every branch returns Unit.
 */
package app.ads.list

import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norribex.airhorn.ad_support.MyNativeView
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import soundlist.SoundListFragment
import app.nativeads.NativeAdPopup
import app.sound.timer.PlayTimeAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class CallbackFunction1(
    val owner: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val ad = p1 as MyNativeView
                owner as CategoryDetailFragment
                // The load runs in the view's lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    owner.loadListNativeAd(ad)
                }
            }

            1 -> {
                // Only the label in second is used here; the timer length is read from the adapter
                // below.
                p1 as Pair<Long, String>
                owner as PlaySoundFragment
                val b = owner.binding
                b.elapsedText.text = p1.second
                owner.popupWindow?.dismiss()
                // Any sound already playing is stopped before the new timer setting takes effect.
                owner.stopPlayback()
                // The selected pair's first value is the timer length in seconds. Zero means no timer.
                val seconds = (owner.playTimeAdapter.value as PlayTimeAdapter).selectedOption.first.toInt()
                if (seconds == 0) {
                    b.subtitleText.visibility = View.GONE
                    // subtitleText was just set to GONE, so the play or pause button becomes VISIBLE.
                    // The timer label and this button are never shown together.
                    b.titleText.visibility =
                        if (b.subtitleText.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    owner.playbackSession?.cancel()
                    owner.playbackSession = null
                } else {
                    // The counter starts at zero and is shared with the timer coroutine.
                    val ref = Ref.IntRef()
                    b.subtitleText.visibility = View.VISIBLE
                    // The close icon stays disabled while a timer is set.
                    b.closeIcon.isEnabled = false
                    b.titleText.visibility =
                        if (b.subtitleText.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                    // The previous timer job is cancelled before the new one is stored, so at most
                    // one timer runs per fragment.
                    owner.playbackSession?.cancel()
                    owner.playbackSession = null
                    val coroutine = owner.viewLifecycleOwner.lifecycleScope.launch {
                        owner.timerLauncher(ref, seconds)
                    }
                    owner.playbackSession = coroutine
                }
            }

            2 -> {
                val ad = p1 as MyNativeView
                owner as SoundListFragment
                owner.viewLifecycleOwner.lifecycleScope.launch {
                    owner.loadListNativeAd(ad)
                }
            }

            3 -> {
                owner as ProducerScope<Boolean>
                val ok = p1 as Boolean
                // Sending once and then closing makes the producer deliver at most one value; the
                // result of trySend is ignored.
                owner.trySend(ok)
                owner.close(null)
            }

            else -> {
                p1 as View
                Log.d("PopUpWindowNative", "Dismiss button clicked")
                owner as NativeAdPopup
                owner.dismiss()
            }
        }
        return Unit
    }
}
