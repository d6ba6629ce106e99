/*
 * Shows a grid of Category items with one native ad cell placed at position 2. submitList inserts
 * a null placeholder there, and getItemViewType maps that position to the ad layout. bindItem then
 * either draws a Category or hands the ad view to requestLoadAd. The ad view is cached across
 * binds and released when the adapter leaves its RecyclerView.
 */
package ads.nativelist

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.fragment.SelectableListAdapter
import com.bumptech.glide.Glide
import com.norribex.airhorn.R
import com.norribex.airhorn.ad_support.MyNativeView
import decoration.SpacingItemDecoration
import extensions.onClick
import model.Category
import ui.binding.IconTextBinding
import ui.binding.NativeAdContainerBinding

class NativeAdAdapter(
    val onItemClick: (Any?) -> Unit,
    private val requestLoadAd: (MyNativeView) -> Unit
) : SelectableListAdapter<Any?>() {
    /**
     * The first ad container that gets bound is kept here, so later binds and
     * onDetachedFromRecyclerView reach the same view.
     */
    private var nativeView: MyNativeView? = null

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Type 1 from getItemViewType gets the icon-and-text cell; any other type, which is only 2
        // at position 2, gets the ad container.
        return if (viewType == 1) {
            IconTextBinding.inflate(inflater, parent, false)
        } else {
            NativeAdContainerBinding.inflate(inflater, parent)
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is IconTextBinding) {
            // The null ad slot returns here; a non-null item must be a Category or the cast
            // throws.
            val item = items.getOrNull(position) as Category? ?: return
            Glide.with(binding.icon).load(item.image).into(binding.icon)
            binding.text.text = item.name
            binding.text.isSelected = true
            binding.root.onClick {
                onItemClick(item)
            }
        } else if (binding is NativeAdContainerBinding) {
            // Only the first container is adopted, but each bind still resets the background and
            // asks requestLoadAd for a new load.
            if (nativeView == null) {
                nativeView = binding.nativeAd
            }
            nativeView?.let {
                it.setBackgroundNative(R.drawable.ads_background_shape)
                requestLoadAd(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(newData: List<Any?>?) {
        if (newData == null) return
        items.clear()
        items.addAll(newData)
        // The native ad slot sits at position 2.
        try {
            // Inserting at index 2 needs at least two items. With two items it appends; with one,
            // add throws IndexOutOfBoundsException and the empty catch swallows it, so no ad slot
            // appears. For [a, b, c] the result is [a, b, null, c].
            if (items.size > 0) {
                items.add(2, null)
            }
        } catch (e: Exception) {
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Position alone picks the type, matching the index where submitList puts the placeholder.
        return when (position) {
            2 -> 2
            else -> 1
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Checking for an existing decoration stops repeated attaches from stacking extra spacing.
        if (recyclerView.itemDecorationCount == 0) {
            val size =
                recyclerView.context.resources.getDimensionPixelSize(R.dimen.dp_8)
            recyclerView.addItemDecoration(SpacingItemDecoration(size, size, size, size))
        }
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager
        layoutManager?.let {
            layoutManager.spanSizeLookup = AdapterSpanSizeLookup()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        nativeView?.releaseNativeAd()
        nativeView = null
        // An empty list skips the placeholder insert, since size is 0, and leaves the adapter
        // empty for its next attach.
        submitList(emptyList())
    }
}
