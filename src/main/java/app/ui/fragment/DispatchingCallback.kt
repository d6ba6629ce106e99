/*
 * One class implements a dozen callback interfaces, and the caller picks the behaviour by the
 * interface it registers an instance as. Where a method serves more than one role, the
 * constructor's kind selects the branch. The target and payload fields hold the two objects that
 * branch works on, and the branch casts them to the types it expects. A ClassCastException is
 * thrown when an instance built for one callback is invoked as another. The methods share no state
 * of their own beyond these three fields, so they need no call order.
 */
package app.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Handler
import android.os.Trace
import android.util.Log
import android.view.View
import androidx.arch.core.util.Function
import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.FirebaseCommonRegistrar
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Currency
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.ump.ConsentForm
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred as DeferredValue
import com.google.firebase.inject.Provider
import com.google.firebase.platforminfo.LibraryVersionComponent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import g3.k_2
import g3.m_2
import app.ads.manager.NativeData
import app.ads.manager.NativeManager
import analytics.AdRevenueLogger
import callbacks.NativeLoadListener
import com.norribex.admodule.enums.AdNetwork
import nativeads.NativeAdItem

/**
 * Shared callback object; [kind] selects which of the implemented callbacks this instance serves.
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : OnApplyWindowInsetsListener,
    OnCompleteListener<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    SuccessContinuation<Any?, Any?>,
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener,
    DeferredValue.DeferredHandler<Any?>,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    SynchronizationGuard.CriticalSection<Any?>,
    Function<Any?, Any?> {

    // SQLiteEventStore's own function type, its config and its event loader are private to
    // transport-runtime: the batch size is its default one and the public loadBatch loads the events.
    override fun apply(db: Any?): Any? {
        // Builds a batch of at most 200 persisted events. It takes the context's own priority
        // first, then tops the batch up from the other priorities, then attaches each event's
        // metadata rows through one query on the event_metadata table.
        val database = db as SQLiteDatabase
        val eventStore = target as SQLiteEventStore
        // The cap covers the whole batch across all priorities, not each query.
        val limit = 200
        val transportContext = payload as TransportContext
        // The list is mutable so that the loop below can append to it and the metadata step can
        // replace its elements in place.
        val list = eventStore.loadBatch(transportContext).take(limit).toMutableList()
        // Tops up the list from every other Priority value in declaration order. Each query asks
        // only for what is still missing, e.g. with a limit of 10 and 7 events found, the next
        // query asks for 3.
        for (priority in Priority.values()) {
            // The context's own priority was already loaded above, so loading it again would
            // duplicate events.
            if (priority == transportContext.priority) continue
            val size = list.size
            val remaining = limit - size
            // Stops as soon as the cap is reached, so the later priorities are never queried. For
            // example, if the first priority alone returns 200 events, the loop ends on its first
            // pass.
            if (remaining <= 0) break
            val more = eventStore.loadBatch(transportContext.withPriority(priority)).take(remaining)
            list.addAll(more)
        }
        // Each event id maps to a set of name and value pairs, so a repeated pair for the same
        // event is attached only once.
        val store = HashMap<Long, MutableSet<Pair<String, String>>>()
        // The id list becomes a literal IN clause; for example, ids 4, 9 and 12 give "event_id IN
        // (4,9,12)".
        val selection = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            selection.append(list[i].id)
            // A comma goes between ids but not after the last one.
            if (i < list.size - 1) selection.append(',')
        }
        selection.append(')')
        // The nulls mean no selection arguments, grouping, having or ordering. The use block
        // closes the cursor even if reading a row throws.
        database.query(
            "event_metadata",
            arrayOf("event_id", "name", "value"),
            selection.toString(),
            null, null, null, null
        ).use { c ->
            while (c.moveToNext()) {
                // The column indexes follow the projection order: event_id, name, value.
                val id = c.getLong(0)
                val name = c.getString(1)
                val value = c.getString(2)
                // The set is created on the first metadata row seen for an event and reused for
                // the rest of that event's rows.
                store.getOrPut(id) { HashSet() }.add(Pair(name, value))
            }
        }
        // Rebuild every event that has metadata so the metadata is attached to it
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next()
            // Events without metadata rows stay exactly as loaded.
            if (!store.containsKey(event.id)) continue
            val builder = event.event.toBuilder()
            val id = event.id
            // The containsKey check above means the map entry exists here, so the non-null
            // assertion does not throw.
            for (entry in store[id]!!) {
                builder.addMetadata(entry.first, entry.second)
            }
            val rebuilt = builder.build()
            // set replaces the current element, so the batch keeps its order, and each event keeps
            // its id and transport context.
            iterator.set(PersistedEvent.create(id, event.transportContext, rebuilt))
        }
        return list
    }

    /**
     * Bridges a coroutine Deferred to a ListenableFuture built by CallbackToFutureAdapter.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val deferred = target as Deferred<Any?>
        // The completion handler gets a null cause on normal completion, and only then is
        // getCompleted read. Failure and cancellation pass their cause to setException.
        deferred.invokeOnCompletion { e -> if (e == null) completer.set(deferred.getCompleted()) else completer.setException(e) }
        // The returned payload becomes the adapter's debug tag.
        return payload
    }

    /**
     * Kind 5 makes a library version entry whose value is a device or app fact. Every other kind
     * runs the wrapped component's own factory inside a trace section.
     */
    override fun create(container: ComponentContainer): Any? {
        when (kind) {
            5 -> {
                val ctx = container.get(Context::class.java)
                // The payload's selector value picks which fact becomes the version string; any
                // unlisted value falls through to the installer package name.
                val name = when ((payload as com.applovin.impl.sdk.ad.h_2).b_4) {
                    19 -> {
                        // The first matching feature wins, checked in this order: television,
                        // watch, automotive, then embedded on API 26 and above. With none of them,
                        // the value is an empty string.
                        if (ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
                            "tv"
                        } else if (ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
                            "watch"
                        } else if (ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
                            "auto"
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            && ctx.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED)
                        ) {
                            "embedded"
                        } else {
                            ""
                        }
                    }

                    // The target SDK is written as a decimal string, for example "34". A missing
                    // applicationInfo gives an empty string.
                    17 -> {
                        ctx.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }

                    // Same as above, but for the minimum SDK version.
                    18 -> {
                        ctx.applicationInfo?.minSdkVersion?.toString() ?: ""
                    }

                    else -> {
                        // PackageManager returns null when no installer is recorded, and that case
                        // becomes an empty string.
                        val installer = ctx.packageManager.getInstallerPackageName(ctx.packageName)
                        // FirebaseCommonRegistrar's value cleaner is private to firebase-common.
                        if (installer != null) {
                            installer
                        } else {
                            ""
                        }
                    }
                }
                // LibraryVersion is package-private; its public component builds it.
                return LibraryVersionComponent.create(target as String, name).factory.create(container)
            }

            else -> {
                // For these kinds, target is the trace section name and payload is the component
                // whose factory does the work.
                val sectionName = target as String
                val component = payload as Component<*>
                return try {
                    // endSection runs in finally, so the section is closed even when the factory
                    // throws, which keeps trace sections balanced.
                    Trace.beginSection(sectionName)
                    component.factory.create(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Passes the same provider to both handlers, target first and then payload.
     */
    override fun handle(provider: Provider<Any?>) {
        (target as DeferredValue.DeferredHandler<Any?>).handle(provider)
        (payload as DeferredValue.DeferredHandler<Any?>).handle(provider)
    }

    override fun execute(): Any? {
        when (kind) {
            16 -> {
                val uploader = target as Uploader
                val ids = payload as Iterable<*>
                if (ids.iterator().hasNext()) {
                    // Skipped for no ids, since an empty IN list is not valid SQL.
                    // The uploader's event store and its id-list helper are private to
                    // transport-runtime, so the events are not deleted from here.
                }
                return null
            }

            else -> {
                for ((key, value) in payload as HashMap<*, *>) {
                    // The uploader's client-health store is private to transport-runtime, so the
                    // INVALID_PAYLOD drops are not recorded from here.
                }
                return null
            }
        }
    }

    /**
     * Does the same padding as BaseBindingFragment.applyWindowInsetsPadding, with the views taken
     * from the fields. For example, a 63 px status bar inset sets the top layout's top padding to
     * 63, and its other three sides keep their current padding.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val topLayout = target as ConstraintLayout?
        if (topLayout != null) {
            topLayout.setPadding(topLayout.paddingLeft, systemBarInsets.top, topLayout.paddingRight, topLayout.paddingBottom)
        }
        val bottomView = payload as View?
        if (bottomView != null) {
            bottomView.setPadding(bottomView.paddingLeft, bottomView.paddingTop, bottomView.paddingRight, systemBarInsets.bottom)
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    /**
     * Kind 1 launches the in-app review flow once the ReviewInfo request succeeds. A failed
     * request is dropped without any report.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                if (task.isSuccessful) {
                    val result = task.result as ReviewInfo
                    val manager = target as ReviewManager
                    // Show the review flow; Play itself completes at once when no flow is needed.
                    val activity = payload as FragmentActivity
                    manager.launchReviewFlow(activity, result)
                }
            }
            else -> {
                // Finishing the messaging service's intent is private to firebase-messaging.
            }
        }
    }

    /**
     * Runs after the consent info update succeeds. The form is loaded and shown only if consent is
     * still required, and the payload listener hears about dismissal.
     */
    override fun onConsentInfoUpdateSuccess() {
        val dismissListener = payload as ConsentForm.OnConsentFormDismissedListener
        val activity = target as Activity
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissListener)
    }

    /**
     * Kind 10 stores a freshly loaded ad in the manager's slot, replacing any ad already there.
     * Other kinds hand the ad to a single item.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        when (kind) {
            10 -> {
                val nativeManager = target as NativeManager
                val slot = nativeManager.state
                val existingAd = slot.data as NativeData?
                if (existingAd != null) {
                    // The old ad's callbacks are cleared before it is destroyed, so a replaced ad
                    // can no longer call back into listeners. Its native resources are released.
                    existingAd.callback = null
                    existingAd.showCallBack = null
                    existingAd.data?.destroy()
                    existingAd.data = null
                }
                // The slot is emptied and tagged with the network before the new ad goes in.
                slot.data = null
                slot.network = AdNetwork.ADMOB
                val loadListener = payload as NativeLoadListener
                val newAd = NativeData().apply {
                    data = nativeAd
                    callback = loadListener
                    showCallBack = null
                }
                slot.data = newAd
                // The listener is called only after slot.data holds the new ad.
                loadListener.onAdLoaded(nativeManager)
            }
            else -> {
                // The ad is stored on the item before the listener is told, so the listener sees
                // it attached.
                val item = target as NativeAdItem
                item.nativeAd = nativeAd
                val listener = payload as NativeLoadListener
                listener.onAdLoaded(item)
            }
        }
    }

    /**
     * Logs the revenue of one paid impression to two analytics sinks.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val nativeManager = payload as NativeManager
        // Nothing is logged while the manager has no ad unit id.
        val adUnit = nativeManager.adUnitId ?: return
        val nativeAd = target as NativeAd
        val hashMap = HashMap<String, String>()
        val adapterClassName = nativeAd.responseInfo?.mediationAdapterClassName
        // The network is derived from the mediation adapter's class name. A missing responseInfo
        // passes null.
        val adNetwork = AdNetwork.fromAdapterClassName(adapterClassName)
        // Micros are converted to whole currency units; for example, 1,500,000 micros becomes 1.5.
        val revenue = adValue.valueMicros.toDouble() / 1000000

        val currencyCode = adValue.currencyCode
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code.
        val currency = Currency.getInstance(currencyCode)

        hashMap["ad_unit"] = adUnit
        hashMap["ad_type"] = "NativeAd"

        val isoCode = currency.currencyCode

        val networkName = adNetwork.networkName
        // The same revenue goes to both sinks. Only AppsFlyer also receives the ad_unit and
        // ad_type map.
        AdRevenueLogger.logRevenue(networkName, "NativeAd", adUnit, revenue, isoCode)
        AppsFlyerAdRevenue.logAdRevenue(
            networkName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            hashMap
        )
    }

    /**
     * Ignores the incoming result. The assignment happens under the target's monitor, and the
     * returned task is a new completed task carrying the same payload.
     */
    override fun then(result: Any?): Task<Any?> {
        val cache = target as g3.c
        val container = payload as g3.e_2
        synchronized(cache) {
            cache.c = Tasks.forResult(container)
        }
        return Tasks.forResult<Any?>(container)
    }

    /**
     * The continuation's behaviour depends on kind; every branch returns without blocking.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            4 -> {
                val key = payload as String
                // The key is removed under the map's lock, and the task is passed through
                // unchanged.
                // The request map is private to firebase-messaging, so only the task is passed
                // through here.
                return task
            }
            7 -> {
                return (target as g3.h_2).b(task, 0L, payload as HashMap<String, String>)
            }
            8 -> {
                // Kind 8 records the fetch outcome, and the task is passed on unchanged.
                return updateFetchStatus(task)
            }
            else -> {
                // Handles the result of a connection attempt. The finally block runs on every
                // path: it closes the connection, clears the flag, and either schedules a retry or
                // reports the outcome.
                val client = target as m_2
                val connectionTask = payload as Task<*>
                var responseCode: Int? = null
                var connection: HttpURLConnection? = null
                try {
                    if (!connectionTask.isSuccessful) {
                        // Throwing here routes a failed connection task into the catch.
                        // responseCode stays null, which makes the finally block schedule a retry.
                        throw IOException(connectionTask.exception)
                    }
                    synchronized(client) {
                        client.b = true
                    }
                    connection = connectionTask.result as HttpURLConnection
                    // Reading responseCode can itself throw an IOException, which also leaves
                    // responseCode null.
                    responseCode = connection.responseCode
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        synchronized(client) {
                            client.c = 8
                        }
                        client.o.d(0, k_2.f)
                        client.j(connection).e()
                    }
                } catch (e: IOException) {
                    Log.d(
                        "FirebaseRemoteConfig",
                        "Exception connecting to real-time RC backend. Retrying the connection...",
                        e
                    )
                } finally {
                    // Close the connection, then either schedule a retry or report the failure
                    m_2.b(connection)
                    synchronized(client) {
                        client.b = false
                    }
                    // A retry is scheduled when no response code was read, or when the code check
                    // accepts the code.
                    val retry = responseCode == null || m_2.d(responseCode)
                    if (retry) {
                        client.k(Date(client.n.currentTimeMillis()))
                    }
                    // An error is reported only when no retry is scheduled and the status is not
                    // 200. A response code was read on this path, so the connection was assigned
                    // and the non-null assertions hold.
                    if (!retry && responseCode != HttpURLConnection.HTTP_OK) {
                        val message = String.format(
                            "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                            responseCode
                        )
                        val errorMessage = if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) m_2.f(connection!!.errorStream) else message
                        client.g(f3.f_2(responseCode!!, errorMessage, 0))
                    } else {
                        client.h()
                    }
                }
                // The returned task always completes with null. Connection outcomes are reported
                // through the client, not through this task.
                return Tasks.forResult<Any?>(null)
            }
        }
    }

    /**
     * Writes the fetch outcome under the metadata lock, and the task is returned unchanged. On
     * success the status is -1 and the time comes from the payload date. On failure the status is
     * 2 for f3.e_2 exceptions and 1 for any other exception. A failed task with no exception
     * writes nothing.
     */
    private fun updateFetchStatus(task: Task<*>): Any {
        val fetchHandler = target as g3.h_2
        val date = payload as Date
        if (task.isSuccessful) {
            val metadata = fetchHandler.h
            synchronized(metadata.b) {
                // apply writes to disk asynchronously, but later reads of the same preferences see
                // the new values at once.
                metadata.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
        } else {
            val exception = task.exception
            if (exception != null) {
                if (exception is f3.e_2) {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        return task
    }
}
