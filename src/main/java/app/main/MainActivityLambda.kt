/*
 * Packs several small callbacks into one callable, chosen by the mode given at construction and
 * acting on a target that each mode casts to its own type. Mode 0 navigates the main activity from
 * one fixed destination by a fixed id. Modes 1 to 4 build list adapters wired to a pair of
 * handlers for the target fragment, mode 5 builds the sound DAO, and mode 6 closes a producer
 * scope. A target of the wrong type for its mode throws ClassCastException on invoke.
 */
package app.main

import android.content.Context
import app.ads.list.ActionFunction2
import app.ads.list.CallbackFunction1
import app.ads.list.NativeAdListAdapter
import app.trending.AdActionHandler
import app.trending.SoundTrendingAdapter
import app.trending.TrendingFragment
import ads.nativelist.ClickActionHandler
import ads.nativelist.NativeAdAdapter
import ads.nativelist.NativeListFragment
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.search.SearchFragment
import com.norribex.data.local.SoundRoomDatabase_Impl
import dao.SoundDao_Impl
import kotlinx.coroutines.channels.ProducerScope
import search.SearchActionHandler
import search.SoundAdapter
import soundlist.SoundListFragment

class MainActivityLambda : () -> Any? {

    private val target: Any

    private val mode: Int

    constructor(target: Any, mode: Int) {

        this.target = target

        this.mode = mode

    }

    /**
     * Returns Unit for the side-effect modes and the built object otherwise, so a caller must know
     * its mode to use the result.
     */
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                val activity = target as MainActivity
                // Any exception from navigation is swallowed, so once the cast succeeds mode 0
                // never throws.
                try {
                    val navController = activity.navController
                    if (navController != null) {
                        val currentDestination = navController.currentDestination
                        // Navigates only when the current destination has this id. On any other
                        // destination, or with no nav controller, the call does nothing.
                        if (currentDestination != null && currentDestination.id == 2131362618) {
                            val controller = activity.navController
                            if (controller != null) {
                                controller.navigate(2131361852)
                            }
                        }
                    }
                } catch (e: Exception) {
                }

                return Unit
            }

            1 -> {
                val fragment = target as SearchFragment
                return SoundAdapter(
                    SearchActionHandler(fragment, 0),
                    SearchActionHandler(fragment, 1)
                )
            }

            2 -> {
                // Unlike modes 1, 3 and 4, the two handlers here use modes 1 and 2 of their type.
                val soundListFragment = target as SoundListFragment
                return NativeAdListAdapter(
                    ActionFunction2(soundListFragment, 1),
                    CallbackFunction1(
                        soundListFragment, 2
                    )
                )
            }

            3 -> {
                val nativeListFragment = target as NativeListFragment
                return NativeAdAdapter(
                    ClickActionHandler(
                        nativeListFragment,
                        0
                    ),
                    ClickActionHandler(
                        nativeListFragment, 1
                    )
                )
            }

            4 -> {
                val trendingFragment = target as TrendingFragment
                return SoundTrendingAdapter(
                    AdActionHandler(
                        trendingFragment,
                        0
                    ),
                    AdActionHandler(
                        trendingFragment, 1
                    )
                )
            }

            5 -> {
                return SoundDao_Impl(target as SoundRoomDatabase_Impl)
            }

            // Closing the producer scope closes its channel, which completes the flow collected
            // from it.
            6 -> {
                (target as ProducerScope<*>).close()
                return Unit
            }

            else -> {
                // Every mode not matched above: a context-holder lambda of Play Core whose holder
                // class the library keeps private (no caller in the app); it gives the application context.
                return (target as Context).applicationContext
            }
        }
    }
}
