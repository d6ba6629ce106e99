/*
 * Lists sounds in a grid under one native ad slot. submitItems puts a null placeholder at index 0,
 * position 0 gets view type 2 and an ad container, and all other positions get a thumbnail row.
 * The first ad view bound is stored and reused until detaching releases it and empties the list.
 */
package app.ads.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.R
import app.ui.fragment.SelectableListAdapter
import com.bumptech.glide.Glide
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.ad_support.MyNativeView
import model.Sound
import decoration.SpacingItemDecoration
import extensions.onClick
import ui.binding.NativeAdContainerBinding
import ui.binding.ThumbTextBinding

class NativeAdListAdapter(
    val itemClickHandler: (Sound, List<Sound?>) -> Any?,
    val adRequester: (MyNativeView) -> Any?
) : SelectableListAdapter<Sound?>() {

    /**
     * Set by the first ad bind and cleared only on detach, so later binds reuse this view even if
     * the holder changed.
     */
    var nativeView: MyNativeView? = null

    override fun getItemViewType(position: Int): Int =
        if (position == 0) 2 else 1

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return when (viewType) {
            1 -> ThumbTextBinding.inflate(inflater, parent, false)
            else -> NativeAdContainerBinding.inflate(inflater, parent)
        }
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        when (binding) {
            is ThumbTextBinding -> bindTextItem(binding, position)
            is NativeAdContainerBinding -> bindAdItem(binding)
        }
    }

    private fun bindTextItem(binding: ThumbTextBinding, position: Int) {
        // Position 0 holds the null ad placeholder, so a null here returns without binding
        // anything.
        val sound = items.getOrNull(position) ?: return
        binding.text.apply {
            text = sound.name
            isSelected = true
        }
        Glide.with(binding.thumbnail)
            .asDrawable()
            .load(sound.avatarUrl)
            .into(binding.thumbnail)
        
        binding.root.onClick(ClickActionHandler(0, this, sound))
    }

    private fun bindAdItem(binding: NativeAdContainerBinding) {
        // Only the first container's view is captured, and each later bind requests an ad into
        // that same view again.
        if (nativeView == null) {
            nativeView = binding.nativeAd
        }
        nativeView?.apply {
            setBackgroundNative(app.R.drawable.bg_ad_home)
            adRequester(this)
        }
    }

    fun submitItems(newItems: List<Sound?>?) {
        // A null list leaves the current items untouched.
        newItems ?: return
        items.clear()
        items.addAll(newItems)
        // Position 0 is reserved for the native ad
        try {
            // An empty list gets no placeholder and so no ad row. Three sounds become four items,
            // with the ad at 0 and the sounds at 1 to 3.
            if (items.isNotEmpty()) {
                items.add(0, null)
            }
        } catch (e: Exception) {
            // Ignore
        }
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        
        // Checked so that a reattach does not stack a second spacing decoration.
        if (recyclerView.itemDecorationCount == 0) {
            val spacing = recyclerView.context.resources.getDimensionPixelSize(R.dimen.space8)
            recyclerView.addItemDecoration(SpacingItemDecoration(spacing, spacing, spacing, spacing))
        }

        (recyclerView.layoutManager as? GridLayoutManager)?.apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        nativeView?.releaseNativeAd()
        nativeView = null
        submitItems(emptyList())
    }
}
