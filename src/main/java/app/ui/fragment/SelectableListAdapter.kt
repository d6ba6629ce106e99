/*
 * Generic base for RecyclerView adapters. Subclasses create a ViewBinding per view type and fill
 * it per position. The base wraps each binding in a holder and counts rows from items.
 */
package app.ui.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** Base of the app's list adapters: one view binding per row, the rows' data in items. */
abstract class SelectableListAdapter<T>(val items: MutableList<T> = arrayListOf()) :
    RecyclerView.Adapter<SelectableListAdapter.BindingHolder>() {

    /**
     * Keeps the binding so it comes back to bindItem when the holder is reused.
     */
    class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    abstract fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding

    abstract fun bindItem(binding: ViewBinding, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder =
        BindingHolder(createBinding(viewType, LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: BindingHolder, position: Int) = bindItem(holder.binding, position)

    /**
     * The count includes any null placeholders a subclass stores, such as the trending ad row.
     */
    override fun getItemCount(): Int = items.size
}
