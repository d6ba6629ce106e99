/*
 * Routes one callback by kind and casts target and argument to the types that kind needs, so a
 * mismatched pairing throws ClassCastException. Kinds 0 to 3 forward an item click to a list
 * adapter. Kind 5 releases a mutex, and kind 6 loads a Mintegral interstitial, using the callback
 * value as the bid token. Any other kind renders a native ad into a view.
 */
package app.ads.list

import android.util.Log

import android.content.Context
import android.view.View
import callback.InterstitialVideoCallback
import ads.nativelist.NativeAdAdapter
import com.norribex.admodule.manager.CustomNativeView
import com.norribex.airhorn.R
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import kotlinx.coroutines.sync.Mutex
import mintegral.BidListener
import mintegral.MintegralInterstitialAdManager
import model.Category
import model.Sound
import app.nativeads.CemNativeAdView
import search.SoundAdapter
import app.trending.SoundTrendingAdapter
import trending.TrendingItem

// One callback type shared by several targets; kind selects which one is handled.
class ClickActionHandler(val kind: Int, val target: Any?, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val adapter = target as NativeAdListAdapter
                // toMutableList builds a new list, so the click handler gets a copy it can change
                // without touching the adapter's own items.
                val itemList = adapter.items.toMutableList()
                adapter.itemClickHandler(argument as Sound, itemList)
            }
            1 -> (target as SoundAdapter).onItemClicked(argument as Sound)
            2 -> (target as NativeAdAdapter).onItemClick(argument as Category)
            3 -> (target as SoundTrendingAdapter).onItemClicked((argument as TrendingItem).data)
            // Kind 4 removed a runnable through a coroutine dispatcher's private handler: no public equivalent.
            4 -> {}
            // The lock owner sat in a private class of the mutex: unlock without an owner.
            5 -> (target as Mutex).unlock(null)
            // A non-null token takes the bidding path; a null token falls back to a plain load
            // without a bid.
            6 -> {
                val bidToken = value as String?
                Log.d("MintegralInterstitialAdManager", "load: " + bidToken)
                val manager = target as MintegralInterstitialAdManager
                val context = argument as Context
                if (bidToken != null) {
                    // The bid path pairs BidListener variant 0 with callback kind 13; the plain
                    // path below uses 1 and 14.
                    val listener = BidListener(manager, 0)
                    val bidHandler = MBBidNewInterstitialHandler(context, manager.placementId, manager.unitId)
                    manager.bidInterstitialHandler = bidHandler
                    bidHandler.setInterstitialVideoListener(InterstitialVideoCallback(13, listener, manager))
                    // The ?. call reads the manager's property again rather than using the local
                    // handler.
                    manager.bidInterstitialHandler?.loadFromBid(bidToken)
                } else {
                    val listener = BidListener(manager, 1)
                    val interstitialHandler = MBNewInterstitialHandler(context, manager.placementId, manager.unitId)
                    manager.interstitialHandler = interstitialHandler
                    interstitialHandler.setInterstitialVideoListener(InterstitialVideoCallback(14, listener, manager))
                    manager.interstitialHandler?.load()
                }
            }
            else -> {
                // Every unmatched kind is treated as a native ad render: the view gets the AdMob
                // native template before showAd fills it.
                val nativeView = target as CustomNativeView
                nativeView.setTemplateType(R.layout.view_admob_native_ad)
                (argument as CemNativeAdView).showAd(nativeView, null)
            }
        }
    }
}
