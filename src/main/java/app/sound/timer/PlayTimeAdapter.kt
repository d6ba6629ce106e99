/*
 * Shows the play time options as text rows, and the row equal to selectedOption gets a fixed
 * highlight color and a different font. The selection starts at the first option. Each bound row
 * gets an ItemClickListener that carries its position, this adapter and its pair, which forwards
 * the choice.
 */
package app.sound.timer

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import app.ads.list.CallbackFunction1
import app.language.ItemClickListener
import app.ui.fragment.SelectableListAdapter
import settings.PlayTimeOptions
import ui.binding.CaptionBinding

class PlayTimeAdapter(val itemClick: CallbackFunction1) :
    SelectableListAdapter<Pair<Long, String>>(PlayTimeOptions.options) {
    var selectedOption: Pair<Long, String> = PlayTimeOptions.options[0]

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): CaptionBinding {
        val view = inflater.inflate(2131558487, parent, false) ?: throw NullPointerException("rootView")
        return CaptionBinding(view as TextView)
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        // A position beyond the items leaves the row as it is, so a recycled row keeps its earlier
        // text.
        val pair = items.getOrNull(position) ?: return
        val text = (binding as CaptionBinding).rootView
        text.text = pair.second

        // Pairs are compared by equality, so any pair equal to selectedOption is highlighted.
        val color = if (pair == selectedOption) Color.parseColor("#7B5FED") else text.context.getColor(
            2131100547)
        val font = if (pair == selectedOption) 2131296259 else 2131296258
        text.setTextColor(color)
        text.typeface = ResourcesCompat.getFont(text.context, font)
        // The listener is set again on every bind, so it always carries the row's current position
        // and pair.
        text.setOnClickListener(ItemClickListener(position, this, 1, pair))
    }
}
