/*
 * Packs a deferred interstitial step into a plain function object that
 * InterstitialManager.schedule can run later. Both constructors put their arguments into the
 * untyped target and extra fields, and invoke casts them back by index, so the constructor used
 * decides which branch is valid.
 */
package app.ads2

import android.app.Activity
import callbacks.ShowCallback
import com.norribex.admodule.data.PlacementItem
import com.norribex.admodule.enums.AdNetwork
import task.AdDismissedTask

/**
 * Deferred action for the interstitial manager.
 * Index 0 and 1 load the backup interstitial placement; index 2 clears the pending
 * state and, unless an interstitial is showing, schedules a follow-up after 300 ms.
 */
class AdReloadAction : () -> Any {
    private val index: Int
    private val manager: InterstitialManager
    /**
     * Holds an Activity, with a PlacementItem in extra, for indexes 0 and 1, or a ShowCallback,
     * with an AdNetwork in extra, for index 2.
     */
    private val target: Any
    private val extra: Any
    private val configManager: AdConfig3

    /**
     * The index passed here must be 0 or 1, because any other value reaches the branch that casts
     * target to ShowCallback.
     */
    constructor(
        manager: InterstitialManager,
        activity: Activity,
        item: PlacementItem,
        configManager: AdConfig3,
        index: Int
    ) {
        this.index = index
        this.manager = manager
        target = activity
        extra = item
        this.configManager = configManager
    }

    constructor(
        manager: InterstitialManager,
        configManager: AdConfig3,
        callback: ShowCallback,
        adNetwork: AdNetwork
    ) {
        index = 2
        this.manager = manager
        this.configManager = configManager
        target = callback
        extra = adNetwork
    }

    override fun invoke(): Any {
        when (index) {
            0 -> {
                val applicationContext = (target as Activity).applicationContext
                val backInterPlacement = (extra as PlacementItem).backupAdmob.backInterPlacement
                manager.loadInterstitial(applicationContext, backInterPlacement, configManager, null)
            }
            // Does the same work as index 0.
            1 -> {
                val applicationContext = (target as Activity).applicationContext
                val backInterPlacement = (extra as PlacementItem).backupAdmob.backInterPlacement
                manager.loadInterstitial(applicationContext, backInterPlacement, configManager, null)
            }
            else -> {
                manager.pending = null
                // A 300 ms follow-up is scheduled only while no interstitial is showing.
                if (!manager.isAdShowing()) {
                    InterstitialManager.schedule(
                        300L,
                        AdDismissedTask(manager, target as ShowCallback, extra as AdNetwork, 1)
                    )
                }
            }
        }
        // Returns Unit to satisfy the Any result of the function type.
        return Unit
    }
}
