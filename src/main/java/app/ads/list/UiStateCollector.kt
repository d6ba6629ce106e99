/*
 * Collects UI state flows for several screens, with kind choosing how each emitted value is
 * applied to owner. Most kinds take a UiState of Loading, EmptyState or FilledState and set the
 * matching spinner, empty view and adapter contents. Any other UiState throws
 * NoWhenBranchMatchedException. Kind 2 writes a text value, kind 6 keeps the first value and
 * aborts collection, and any kind above 6 stores a snapshot. The owner must be of the type its
 * kind expects, or the cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.list

import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import model.Sound
import ads.nativelist.NativeListFragment
import app.snapshot.Snapshot
import app.snapshot.SnapshotHolder
import soundlist.SoundListFragment
import state.EmptyState
import state.FilledState
import state.Loading
import state.UiState
import app.trending.SoundTrendingAdapter
import app.trending.TrendingFragment
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import ui.binding.PlayerControlsBinding

class UiStateCollector(
    val owner: Any,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val ui = value as UiState
                owner as CategoryDetailFragment
                val b = owner.binding
                // The spinner runs only for the Loading state. Every other state stops it, even
                // the ones that return early.
                b.refresher.isRefreshing = ui is Loading
                if (ui == EmptyState) return
                if (ui == Loading) return
                // A UiState outside the three known states is treated as an error.
                if (ui !is FilledState<*>) throw NoWhenBranchMatchedException()
                val list = ui.data as CategoryDetailUiModel
                val adapter = owner.soundAdapter.value as NativeAdListAdapter
                // A first page replaces the list, and later pages are appended. For example, with
                // 20 items and 10 more, notifyItemRangeInserted gets start 20 and count 10.
                if (list.isFirstPage) {
                    adapter.submitItems(list.sounds)
                } else {
                    val items = list.sounds
                    // A later page with no sounds leaves the list unchanged.
                    if (items != null) {
                        val currentSize = adapter.items.size
                        adapter.items.addAll(items)
                        adapter.notifyItemRangeInserted(currentSize, items.size)
                    }
                }
            }

            1 -> {
                val ui = value as UiState
                // An empty state leaves the like button exactly as it was.
                if (ui == EmptyState) return
                owner as PlayerControlsBinding
                if (ui == Loading) {
                    owner.thumbnail.visibility = INVISIBLE
                    // thumbnail was just made INVISIBLE, so the progress bar turns VISIBLE. The two
                    // views always end up in opposite states.
                    owner.progressBar.visibility =
                        if (owner.thumbnail.visibility != INVISIBLE) INVISIBLE else VISIBLE
                    return
                }
                if (ui !is FilledState<*>) throw NoWhenBranchMatchedException()
                // The data says whether the sound is liked, and the thumbnail's selected state
                // shows it.
                val liked = ui.data as Boolean
                owner.thumbnail.isSelected = liked
                owner.thumbnail.visibility = VISIBLE
                // Once the value is loaded, the thumbnail is visible and the progress bar is
                // hidden.
                owner.progressBar.visibility =
                    if (owner.thumbnail.visibility != INVISIBLE) INVISIBLE else VISIBLE
            }

            2 -> {
                value as String
                owner as PlaySoundFragment
                val b = owner.binding
                // Each arriving string replaces the subtitle text.
                b.subtitleText.text = value
            }

            3 -> {
                val ui = value as UiState
                owner as SoundListFragment
                val adapter = owner.adapter.value as NativeAdListAdapter
                if (ui == EmptyState) {
                    val empty = SoundListFragment.getBinding(owner).group
                    empty.visibility = VISIBLE
                    val loading = owner.binding
                    // The progress indicator is shown only while the group on owner.binding is not
                    // visible.
                    loading.progress.visibility =
                        if (loading.group.visibility != VISIBLE) VISIBLE else GONE
                    // Clearing the adapter keeps old sounds from showing behind the empty view.
                    adapter.submitItems(emptyList())
                    return
                }
                if (ui == Loading) {
                    val empty = SoundListFragment.getBinding(owner).group
                    empty.visibility = GONE
                    val loading = owner.binding
                    loading.progress.visibility =
                        if (loading.group.visibility != VISIBLE) VISIBLE else GONE
                    return
                }
                if (ui !is FilledState<*>) throw NoWhenBranchMatchedException()
                val empty = SoundListFragment.getBinding(owner).group
                empty.visibility = GONE
                val loading = owner.binding
                loading.progress.visibility = GONE
                adapter.submitItems(ui.data as List<Sound?>)
            }

            4 -> {
                val ui = value as UiState
                owner as NativeListFragment
                if (ui is Loading) {
                    NativeListFragment.getBinding(owner).emptyText.visibility = GONE
                    val b = owner.binding
                    val shown = b.emptyText.visibility == VISIBLE
                    // The refresher spins only when the empty text is hidden, which it just was.
                    b.refresher.setRefreshing(!shown)
                    return
                }
                if (ui == EmptyState) {
                    val adapter = owner.adapter.value
                    val b = owner.binding
                    // The empty message appears only when no items are loaded yet. An empty result
                    // after earlier data keeps the old items and just stops the refresher.
                    if (adapter.items.size == 0) {
                        b.emptyText.visibility = VISIBLE
                        b.refresher.setRefreshing(b.emptyText.visibility != VISIBLE)
                        adapter.submitList(emptyList())
                    } else {
                        b.emptyText.visibility = GONE
                        b.refresher.setRefreshing(false)
                    }
                    return
                }
                if (ui !is FilledState<*>) throw NoWhenBranchMatchedException()
                NativeListFragment.getBinding(owner).emptyText.visibility = GONE
                val b = owner.binding
                b.refresher.isRefreshing = false
                owner.adapter.value.submitList(ui.data as List<Any?>)
            }

            5 -> {
                val ui = value as UiState
                owner as TrendingFragment
                val b = owner.binding
                val adapter = owner.adapter.value as SoundTrendingAdapter
                if (ui == EmptyState) {
                    // As in kind 4, the empty text shows only over an empty adapter; otherwise the
                    // current items stay.
                    if (adapter.items.size == 0) {
                        b.emptyText.visibility = VISIBLE
                        b.refresher.setRefreshing(b.emptyText.visibility != VISIBLE)
                        adapter.submitItems(emptyList())
                    } else {
                        b.emptyText.visibility = GONE
                        b.refresher.setRefreshing(false)
                    }
                    return
                }
                if (ui == Loading) {
                    TrendingFragment.getBinding(owner).emptyText.visibility = GONE
                    // Loading hides the empty text, then starts the refresher unless the empty
                    // text is still visible.
                    b.refresher.setRefreshing(b.emptyText.visibility != VISIBLE)
                    return
                }
                if (ui !is FilledState<*>) throw NoWhenBranchMatchedException()
                TrendingFragment.getBinding(owner).emptyText.visibility = GONE
                b.refresher.isRefreshing = false
                adapter.submitItems(ui.data as List<Sound?>)
            }

            6 -> {
                owner as Ref.ObjectRef<Any?>
                owner.element = value
                // The value is stored before the throw, so the holder keeps the first emitted
                // value. Throwing AbortFlowException with this collector ends collection, so no
                // further values arrive.
                throw AbortFlowException(this)
            }

            else -> {
                value as Snapshot
                owner as SnapshotHolder
                // Each snapshot replaces the holder's current one, so only the latest is kept.
                owner.current.set(value)
            }
        }
    }
}
