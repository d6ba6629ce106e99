/*
 * Shows sounds as image-and-title rows, with one native ad row at position 0. setItems copies the
 * list and puts a null placeholder first when it is not empty. getItemViewType then marks position
 * 0 as type 2 and all others as type 1, which decides what createBinding inflates. bindItem fills
 * sound rows, or hands one cached ad view to requestLoadAd. Detaching releases that ad and empties
 * the list.
 */
package search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.fragment.SelectableListAdapter
import com.bumptech.glide.Glide
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.R
import com.norribex.airhorn.ad_support.MyNativeView
import ui.binding.ImageTwoTextBinding
import ui.binding.NativeAdContainerBinding
import decoration.SpacingItemDecoration
import extensions.onClick
import model.Sound
import app.ads.list.ClickActionHandler

/**
 * @param onItemClicked called every time an item in the list is clicked with the clicked item
 */
class SoundAdapter(
    val onItemClicked: (Sound) -> Unit,
    private val requestLoadAd: (MyNativeView) -> Unit
) : SelectableListAdapter<Sound?>() {

    // used for cleaning up ad
    private var nativeView: MyNativeView? = null

    override fun createBinding(
        viewType: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewBinding {
        return if (viewType == 1) ImageTwoTextBinding.inflate(inflater, parent)
        else NativeAdContainerBinding.inflate(inflater, parent)
    }

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is ImageTwoTextBinding) {
            // The null placeholder at position 0 and positions past the end both stop here without
            // binding.
            val sound = items.getOrNull(position) as Sound? ?: return
            bind(binding, sound)
        } else if (binding is NativeAdContainerBinding) {
            // The first ad container's view is cached. Later ad binds reuse that cached view, not
            // the new binding's view, until a detach clears it.
            if (nativeView == null) nativeView = binding.nativeAd
            val adView = nativeView ?: return
            adView.setBackgroundNative(R.drawable.shape_gradient_highlight)
            requestLoadAd(adView)
        }
    }

    private fun bind(binding: ImageTwoTextBinding, item: Sound) {
        binding.subtitleText.visibility = View.GONE
        binding.titleText.text = item.name
        Glide.with(binding.icon).load(item.avatarUrl)
            .into(binding.icon)
        binding.root.onClick(ClickActionHandler(1, this, item))
    }

    fun setItems(list: List<Sound?>?) {
        if (list == null) return
        items.clear()
        items.addAll(list)

        try {
            // For example, [a, b] becomes [null, a, b], so there are three rows with the ad first.
            // An empty list stays empty, so no ad row is shown.
            if (items.size > 0)
                items.add(0, null)
        } catch (e: Exception) {
            // ignore
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 2 else 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Spacing is added only when the RecyclerView has no decoration at all, so reattaching
        // does not stack the gaps.
        if (recyclerView.itemDecorationCount == 0) {
            val spacing = recyclerView.context.resources.getDimensionPixelSize(
                R.dimen.dimen10dp
            )
            recyclerView.addItemDecoration(
                SpacingItemDecoration(
                    0, spacing, 0, spacing
                )
            )
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After the ad is released, the cache is cleared so the next ad bind caches a new view.
        // Clearing the items adds no placeholder, because the list is empty.
        nativeView?.releaseNativeAd()
        nativeView = null
        setItems(emptyList())

    }
}
