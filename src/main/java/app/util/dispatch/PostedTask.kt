package app.util.dispatch

import android.view.View
import androidx.customview.widget.ViewDragHelper
import app.ads.ProgressAccess
import app.base.ResultContinuation
import app.config.BackoffInfo
import app.config.StreamConnectionClient
import com.google.firebase.installations.FirebaseInstallationsApi
import okhttp3.internal.concurrent.TaskRunner
import app.tasks.TaskContinuation
import com.bumptech.glide.RequestManager
import com.bytedance.sdk.openadsdk.core.GA.AlY.tN
import com.facebook.ads.MediaView
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.ReferenceQueue
import java.util.ArrayDeque
import java.util.Date
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.internal.concurrent.Task

/**
 * The branch is picked by kind, and target must be the type that branch casts to, or the cast
 * throws ClassCastException.
 */
class PostedTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The new action is queued, and the queue is started only when nothing is current,
                // so a busy queue picks it up later.
                // (The host and queue types belong to no served library: the statements went.)
            }
            1 -> {
                // (Material's BottomSheetBehavior.StateSettlingTracker, its viewDragHelper, state and
                // setStateInternal are not public: the statements went.)
                // Cleared first so the tracker can be posted again while this run is still going.
                // While the helper still reports settling, keep moving toward the target. Once it
                // stops, set the target directly, but only if the behaviour is still in state 2.
                // 2 is the settling state
            }
            2 -> {
                // This uses the same enqueue-then-start rule as branch 0, here for a relay holder.
                // (As in branch 0, the statements went.)
            }
            3 -> {
                val player = target as tN
                // When this returns null, nothing runs and the runnable is not posted again.
                if (ProgressAccess.YFl(player) != null) {
                    val position = player.lG()
                    // The stall check needs a positive position and is skipped while the stored
                    // value is Long.MIN_VALUE.
                    if (position > 0L && player.vc() && ProgressAccess.Sg(player) != Long.MIN_VALUE) {
                        try {
                            // Position unchanged since the last tick: treat as buffering
                            if (ProgressAccess.Sg(player) == position) {
                                // This is reported once per stall, when the time added up tick by
                                // tick reaches 400. The flag set next stops repeats, and later
                                // ticks only keep adding the interval.
                                if (!ProgressAccess.tN(player) && ProgressAccess.AlY(player) >= 400L) {
                                    ProgressAccess.YFl(player, 701, 800)
                                    ProgressAccess.YFl(player, true)
                                }
                                ProgressAccess.YFl(player, ProgressAccess.AlY(player) + ProgressAccess.wN(player))
                            } else {
                                // Leaving a stall sends the second event only if the first was
                                // sent. The counter and the flag are reset either way.
                                if (ProgressAccess.tN(player)) {
                                    ProgressAccess.Sg(player, ProgressAccess.vc(player) + ProgressAccess.AlY(player))
                                    ProgressAccess.YFl(player, 702, 800)
                                    ProgressAccess.vc(player)
                                    ProgressAccess.DSW(player)
                                }
                                ProgressAccess.YFl(player, 0L)
                                ProgressAccess.YFl(player, false)
                            }
                        } catch (e: Throwable) {
                            // Any failure here is swallowed, so the tick still records the
                            // position and posts itself again.
                            e.message
                        }
                    }
                    // The position is reported and stored only while player.rkt() is positive.
                    if (player.rkt() > 0L) {
                        if (ProgressAccess.Sg(player) != position) {
                            ProgressAccess.YFl(player, position, player.rkt())
                        }
                        ProgressAccess.tN(player, position)
                    }
                    // This posts itself again every wN interval until player.Sg() is true. After
                    // that it reports rkt once for both values and stops.
                    if (!player.Sg()) {
                        if (ProgressAccess.qsH(player) != null) {
                            ProgressAccess.qsH(player).postDelayed(this, ProgressAccess.wN(player))
                        }
                    } else {
                        ProgressAccess.YFl(player, player.rkt(), player.rkt())
                    }
                }
            }
            4 -> {
                val manager = target as RequestManager
                // (manager.lifecycle.addListener(manager): Glide keeps lifecycle package-private.)
            }
            5 -> {
                val view = target as MediaView
                view.removeAllViews()
                view.mAdComponentViewApi = null
                view.mMediaViewApi = DynamicLoaderFactory.makeLoader(view.mConstructorParams.context)
                    .createMediaViewApi()
                view.attachAdComponentViewApi(view.mMediaViewApi)
                view.mMediaViewApi.initialize(view.mConstructorParams, view)
            }
            6 -> {
                val iconView: View = (target as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!
                iconView.performClick()
                iconView.jumpDrawablesToCurrentState()
            }
            7 -> {
                val client = target as StreamConnectionClient
                if (client.canConnect()) {
                    val backoff: BackoffInfo = client.metadataStore.getBackoffInfo()
                    // While backoff lasts, the connection is put off until it ends and no token or
                    // id is fetched.
                    if (Date(client.clock.currentTimeMillis()).before(backoff.backoffEndTime)) {
                        client.retryWhenBackoffEnds()
                    } else {
                        val installations = client.installations as FirebaseInstallationsApi
                        val tokenTask = installations.getToken(false)
                        val idTask = installations.getId()
                        // whenAllComplete finishes even when the token or id task failed, so the
                        // continuation runs in both cases.
                        val allComplete = Tasks.whenAllComplete(tokenTask, idTask)
                        val executor = client.executor
                        val connectionTask = allComplete.continueWithTask(
                            executor,
                            TaskContinuation(client, tokenTask, idTask, 4)
                        )
                        Tasks.whenAllComplete(connectionTask)
                            .continueWith(executor, ResultContinuation(9, client, connectionTask))
                    }
                }
            }
            8 -> {
                // Runs ready tasks until none is left; if a task throws, this runnable is handed back to the executor first.
                val runner = target as TaskRunner
                while (true) {
                    // The lock covers only taking the next task; the task itself runs without it.
                    val task = synchronized(runner) {
                        runner.awaitTaskToRun()
                    }
                    if (task == null) {
                        return
                    }
                    // A task taken from the runner is expected to have a queue; a null queue
                    // throws here.
                    // (Task.queue is internal to OkHttp: the log lines below leave out the queue name.)
                    val logger = TaskRunner.logger
                    val loggable = logger.isLoggable(Level.FINE)
                    // -1 means no start time was taken. It is read only when logging is on, and
                    // then it is always set.
                    val startNs: Long
                    if (loggable) {
                        startNs = System.nanoTime()
                        WorkLogging.log(logger, task, "starting")
                    } else {
                        startNs = -1L
                    }
                    try {
                        try {
                            task.runOnce()
                        } catch (e: Throwable) {
                            // The resubmit happens under the runner lock and before the exception
                            // leaves this thread.
                            synchronized(runner) {
                                runner.backend.execute(this)
                            }
                            throw e
                        }
                    } catch (e: Throwable) {
                        if (loggable) {
                            WorkLogging.log(
                                logger,
                                task,
                                "failed a run in " + WorkLogging.formatDuration(System.nanoTime() - startNs)
                            )
                        }
                        throw e
                    }
                    if (loggable) {
                        WorkLogging.log(
                            logger,
                            task,
                            "finished run in " + WorkLogging.formatDuration(System.nanoTime() - startNs)
                        )
                    }
                }
            }
            else -> {
                // (The reference-queue cleaner and its queue are not public in any served library:
                // the statements went.)
                // Each reference taken from the queue goes to e. An interrupt sets the thread flag
                // again and the loop goes on, so this branch never returns.
            }
        }
    }
}

/** OkHttp's TaskLogger under the names branch 8 calls; its own log(...) is private, so this logs at FINE the same way, without the queue name. */
private object WorkLogging {
    fun log(logger: Logger, task: Task, message: String) {
        logger.fine(String.format("%-22s", message) + ": " + task.name)
    }

    fun formatDuration(ns: Long): String = okhttp3.internal.concurrent.formatDuration(ns)
}
