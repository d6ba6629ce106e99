/*
 * Implements a two-argument function whose behavior is picked by kind and whose target is held in
 * value. Kinds 0 and 1 handle a tap on a sound, taking the Sound and the full list as arguments,
 * and ask for an interstitial ad. Any other kind is a fold step over a coroutine context: it
 * compares each element with the collector's own context and counts the matches. The casts at the
 * top of each branch need value and the arguments to fit the kind, or a ClassCastException is
 * thrown.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads.list

import model.Sound
import app.sound.list.SoundListCallback
import soundlist.SoundListFragment
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

class ActionFunction2(
    val value: Any,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val sound = p1 as Sound
                val all = p2 as List<Sound?>
                value as CategoryDetailFragment
                // The sound is recorded before the interstitial is requested, so it does not depend
                // on the ad showing or being closed.
                value.soundViewModel.showSound(sound, all)
                value.adViewModel.showInterstitial(
                    value.activity,
                    "inter_detail",
                    { CategoryDetailCallback(value, 2).invoke() }
                )
                Unit
            }

            1 -> {
                val sound = p1 as Sound
                val all = p2 as List<Sound?>
                value as SoundListFragment
                // Unlike kind 0, nothing is recorded here; the sound and the list go to the
                // callback together with the fragment.
                value.adViewModel.showInterstitial(
                    value.activity,
                    "inter_detail",
                    SoundListCallback(value, sound, all, 0)
                )
                Unit
            }

            else -> {
                val acc = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                value as SafeCollector<*>
                val parent = value.collectContext[key]

                if (key != Job.Key) {
                    // A mismatch sets the total to Int.MIN_VALUE, and later steps add at most one
                    // each, so it stays negative; a match adds one, so 2 becomes 3.
                    return if (element === parent) acc + 1 else Int.MIN_VALUE
                }

                // Walk up through scope coroutines until the collecting job or a non-scope job is reached
                var mid = element as Job?
                while (true) {
                    // If the parent chain runs out, mid is null and the check below passes only
                    // when the collecting context has no Job either.
                    if (mid == null) break
                    if (mid === parent || mid !is ScopeCoroutine<*>) break
                    mid = mid.parent
                }

                check(mid === parent) {
                    "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $mid, expected child of $parent.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        .toString()
                }
                // A Job is counted only when the collecting context holds one.
                acc + if (parent != null) 1 else 0
            }
        }
    }
}
