/*
 * Binds the trending rows. Index 0 holds null and is the native ad slot, and the other rows are
 * sounds ranked by their position. submitItems fills the list, and bindItem fills a sound row or
 * the ad container depending on the binding's type. The first ad container bound is kept and
 * reused until the adapter is detached, when its ad is released.
 */
package app.trending

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.list.ClickActionHandler
import app.ui.fragment.SelectableListAdapter
import com.bumptech.glide.Glide
import com.norribex.airhorn.R
import com.norribex.airhorn.ad_support.MyNativeView
import extensions.onClick
import model.Sound
import trending.TrendingItem
import ui.binding.ImageTwoTextBinding
import ui.binding.NativeAdContainerBinding

/** Trending sounds with their rank; position 0 is the native ad row. */
class SoundTrendingAdapter(
    val onItemClicked: (Sound) -> Unit,
    private val requestLoadAd: (MyNativeView) -> Unit
) : SelectableListAdapter<Sound?>() {

    /**
     * The first ad container bound. Later binds load into it, and detaching releases it.
     */
    private var nativeView: MyNativeView? = null

    /**
     * Position 0 is type 2 whatever item it holds.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 2 else 1

    override fun createBinding(viewType: Int, inflater: LayoutInflater, parent: ViewGroup): ViewBinding =
        if (viewType == 1) ImageTwoTextBinding.inflate(inflater, parent)
        else NativeAdContainerBinding.inflate(inflater, parent)

    override fun bindItem(binding: ViewBinding, position: Int) {
        if (binding is ImageTwoTextBinding) {
            // Null items, such as the ad row, get no sound bound.
            val sound = items.getOrNull(position) ?: return
            binding.subtitleText.visibility = View.VISIBLE
            // The rank is the adapter position. Because the ad row takes 0, the first sound shows
            // 1.
            binding.subtitleText.text = position.toString()
            binding.titleText.text = sound.name
            Glide.with(binding.icon).load(sound.avatarUrl).into(binding.icon)
            binding.root.onClick(ClickActionHandler(3, this, TrendingItem(sound)))
        } else if (binding is NativeAdContainerBinding) {
            if (nativeView == null) nativeView = binding.nativeAd
            val view = nativeView ?: return
            view.setBackgroundNative(R.drawable.shape_gradient_highlight)
            // The load is requested on every bind of the ad row, so rebinding it asks for an ad
            // again.
            requestLoadAd(view)
        }
    }

    /** Replaces the rows; a non-empty list gets the ad row (null) at 0. */
    fun submitItems(newItems: List<Sound?>?) {
        // A null list keeps the current rows. An empty list clears them.
        newItems ?: return
        items.clear()
        items.addAll(newItems)
        // Example: three sounds become [null, s1, s2, s3], four rows. An empty list gets no ad
        // row.
        if (items.isNotEmpty()) items.add(0, null)
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Releases the ad and drops the view, so a later attach picks up a new container.
        nativeView?.releaseNativeAd()
        nativeView = null
    }
}
