/*
 * Shows languages as text rows, drawing the selected one in an ultra-light font and the others in
 * a light font. selectedLanguage holds the current choice. Each row's ItemClickListener (mode 0)
 * replaces it and redraws the old and new rows.
 */
package app.language

import com.norribex.airhorn.R
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.fragment.SelectableListAdapter
import decoration.SpacingItemDecoration
import com.norribex.airhorn.model.Language
import ui.binding.TitleBinding

class LanguageAdapter(list : ArrayList<Language>) : SelectableListAdapter<Language>(list) {

    /**
     * Must be set before rows are bound, because bindItem dereferences it with !!.
     */
    var selectedLanguage : Language? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Spacing is added only when the list has no decoration yet, so attaching again doesn't
        // stack the offsets.
        if (recyclerView.itemDecorationCount == 0) {
            val offsetSize = recyclerView.context.resources.getDimensionPixelSize(R.dimen.margin_smaller)

            recyclerView.addItemDecoration(SpacingItemDecoration(0, offsetSize, 0, offsetSize))
        }
    }

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup) =
            TitleBinding(inflater.inflate(R.layout.layout_language_item, parent, false) as TextView)

    override fun bindItem(binding: ViewBinding, position: Int) {
        binding as TitleBinding

        // A position outside the list binds nothing.
        val language = items.getOrNull(position) ?: return

        // The inflated layout root is the TextView itself, so styling it styles the whole row.
        val textView = binding.rootView

        textView.typeface = ResourcesCompat.getFont(textView.context,
            if (language.code == selectedLanguage!!.code) R.font.helvetica_neue_ultra_light
            else R.font.helvetica_neue_light
        )

        textView.text = language.name

        // The listener keeps the position from bind time and redraws that row after a tap.
        textView.setOnClickListener(ItemClickListener(position, language, 0, this))
    }
}
