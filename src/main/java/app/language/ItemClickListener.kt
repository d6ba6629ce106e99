/*
 * Handles a tap on a list row by moving the selection mark between rows. Mode 0 treats item as a
 * Language and payload as the LanguageAdapter. Any other mode treats item as the PlayTimeAdapter
 * and payload as the tapped option pair.
 */
package app.language

import android.view.View
import app.sound.timer.PlayTimeAdapter
import com.norribex.airhorn.model.Language

class ItemClickListener(
    val position : Int,
    val item : Any,
    val mode : Int,
    val payload : Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                item as Language
                payload as LanguageAdapter

                // Tapping the language that is already selected does nothing. selectedLanguage
                // must be set before any tap, or the !! throws.
                if (item.code == payload.selectedLanguage!!.code) return

                // Stays -1 if no row matches the previous selection.
                var oldPosition = -1

                // first item that matches the previous selection
                payload.items.forEachIndexed { index, language ->
                    if (oldPosition == -1 && language.code == payload.selectedLanguage!!.code) {
                        oldPosition = index
                        return@forEachIndexed
                    }
                }

                payload.selectedLanguage = item
                // The previous row is redrawn so its font reverts, then the tapped row is redrawn.
                payload.notifyItemChanged(oldPosition)
                payload.notifyItemChanged(position)
            }

            else -> {
                item as PlayTimeAdapter
                payload as Pair<*, *>

                val selected = item.selectedOption

                if (selected != payload) {
                    // Looks up the old option's row before the selection is replaced, so that row
                    // can be redrawn.
                    val old = item.items.indexOf(selected)
                    item.selectedOption = payload as Pair<Long, String>
                    item.notifyItemChanged(old)
                    item.notifyItemChanged(position)
                }
                // Unlike mode 0, the adapter's callback runs even when the already selected option
                // is tapped again.
                item.itemClick(payload as Pair<Long, String>)
            }
        }
    }
}
