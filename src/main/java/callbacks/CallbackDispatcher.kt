/*
 * Routes callbacks from many Android, Google and ad libraries through one class: each interface
 * method casts the captured target to the type its kind expects, then either forwards the call or
 * does the work inline. The caller fixes kind and target at construction. Methods with several
 * behaviours switch on kind, and any kind not matched falls into the else branch. A wrong pairing
 * of kind and target therefore shows up as a ClassCastException when the callback fires, not when
 * the object is built. The only state is the two immutable constructor values, so one instance can
 * be reused without any required call order.
 */
package callbacks

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MenuItem
import android.content.ClipData
import android.view.View
import android.widget.AutoCompleteTextView

import androidx.arch.core.util.Function
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Transition
import androidx.core.os.CancellationSignal
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.applovin.impl.tl
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.norribex.airhorn.R
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment
import com.norribex.airhorn.ui.home.HomeFragment
import com.norribex.airhorn.ui.search.SearchFragment
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import ads.nativelist.NativeListFragment
import analytics.AdRevenueLogger
import app.trending.TrendingFragment
import com.norribex.admodule.enums.AdNetwork
import com.google.firebase.encoders.EncodingException
import json.JsonEncoderConfig
import json.JsonEncoderContext
import logging.Logger
import retry.RetryableRequest
import sessions.SessionEvent
import sessions.SessionEvents
import settings.SettingsResult
import transport.HttpRequest
import transport.HttpResponse
import transport.TransportBackend
import com.google.android.datatransport.cct.internal.LogResponse

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Currency
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import kotlin.text.Charsets

// One callback object for many call sites: kind selects the behaviour, target is the captured object.
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : Continuation<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    NavigationBarView.OnItemSelectedListener,
    Interpolator,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    Function<Any?, Any?>,
    com.applovin.impl.sdk.c.b,
    OnCompleteListener<Any?>,
    OnSuccessListener<Any?>,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    SuccessContinuation<Any?, Any?>,
    RetryableRequest,
    OnPaidEventListener {

    /**
     * Passes the argument straight through, with the target cast to the type the static call
     * takes. Kind is not consulted here.
     */
    override fun a(p: com.applovin.impl.sdk.c.a_2) {
        com.applovin.impl.sdk.d_2.d(target as com.applovin.impl.sdk.d_2, p)
    }

    override fun apply(input: Any?): Any? {
        // Kind 15 delegates the cast target and input to a static helper. Every other kind treats
        // the input as a SessionEvent and returns bytes.
        when (kind) {
            15 -> {
                return com.applovin.impl.sdk.ad.b.V(
                    target as com.applovin.impl.sdk.ad.e_2,
                    input as tl
                )
            }
            else -> {
                // A null or non-SessionEvent input throws at this cast. Otherwise the event is
                // encoded with the shared session encoder and the resulting string is returned as
                // UTF-8 bytes.
                val session = input as SessionEvent
                val protoSession = SessionEvents.SESSION_EVENT_ENCODER.encode(session)
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                return protoSession.toByteArray(Charsets.UTF_8)
            }
        }
    }

    /**
     * Writes request.body as JSON through a gzip stream into a POST, then maps the outcome to an
     * HttpResponse. Connection failures become 500, and encoding or write failures become 400.
     * Redirects carry the Location URL, other non-200 codes pass through without reading the body,
     * and a 200 reply is parsed for the next-request wait. Any IOException raised after the write
     * phase, such as while reading the response, escapes to the caller.
     */
    @Throws(IOException::class)
    override fun send(p: Any?): HttpResponse {
        val request = p as HttpRequest
        val backend = target as TransportBackend
        val url = request.url
        // Logging's tag helper is private to transport-runtime; this is the tag it builds.
        val logTag = "TRuntime.CctTransportBackend"
        // The format call runs only when INFO logging is enabled for the tag.
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Making request to: %s", url))
        }
        val conn = request.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30000 ms (30 s); only the read timeout comes from the
        // backend.
        conn.connectTimeout = 30000
        conn.readTimeout = backend.readTimeout
        conn.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is returned with its Location.
        conn.instanceFollowRedirects = false
        conn.requestMethod = "POST"
        conn.setRequestProperty("User-Agent", "datatransport/3.3.0 android/")
        // These headers declare a gzip-compressed JSON body, matching the streams written below,
        // and ask for a gzip reply, which the read path unwraps.
        conn.setRequestProperty("Content-Encoding", "gzip")
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = request.apiKey
        // The API-key header is added only when the request carries a key.
        if (apiKey != null) {
            conn.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // The inner use closes the gzip stream, which writes its trailer. Flushing at the end
            // of that block first pushes any buffered JSON text into the gzip stream, so nothing
            // is lost when it closes.
            conn.outputStream.use { os ->
                GZIPOutputStream(os).use { gz ->
                    val encoder = backend.dataEncoder
                    val body = request.body
                    val writer = BufferedWriter(OutputStreamWriter(gz))
                    val config = encoder.config as JsonEncoderConfig
                    // A fresh encoding context is built from the backend encoder's configuration,
                    // so the body is encoded directly into the compressed stream.
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.encodeValue(body)
                    // encodeValue, endNesting and flush must run in this order, so the encoder
                    // finishes its output before the output is pushed into the gzip stream.
                    context.endNesting()
                    context.jsonWriter.flush()
                }
            }
        } catch (e: ConnectException) {
            // Failure to reach the host is reported as status 500, and the exception is logged
            // instead of propagated.
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
            return HttpResponse(500, null, 0L)
        } catch (e: EncodingException) {
            // An encoding failure is reported as status 400.
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        } catch (e: IOException) {
            // This general IOException branch must stay after the ConnectException and
            // UnknownHostException branches, since both are IOException subclasses. If it came
            // first, they would be reported as 400 instead of 500.
            Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
            return HttpResponse(400, null, 0L)
        }
        // Reading responseCode waits for the server's status line. An IOException thrown here is
        // not caught and propagates to the caller.
        val responseCode = conn.responseCode
        if (Log.isLoggable(logTag, Log.INFO)) {
            Log.i(logTag, String.format("Status Code: %d", responseCode))
        }
        Logging.d("CctTransportBackend", "Content-Type: %s", conn.getHeaderField("Content-Type"))
        Logging.d("CctTransportBackend", "Content-Encoding: %s", conn.getHeaderField("Content-Encoding"))
        // For 302, 301 or 307, the Location header becomes the response's redirect URL, with a
        // zero wait.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            val headerField = conn.getHeaderField("Location")
            return HttpResponse(responseCode, URL(headerField), 0L)
        }
        // Any other non-200 status, for example 404 or 503, returns the code with no URL and a
        // zero wait, without reading the body.
        if (responseCode != 200) {
            return HttpResponse(responseCode, null, 0L)
        }
        conn.inputStream.use { rawInputStream ->
            val inputStream: InputStream = if ("gzip" == conn.getHeaderField("Content-Encoding")) {
                GZIPInputStream(rawInputStream)
            } else {
                rawInputStream
            }
            inputStream.use { stream ->
                val inputReader = InputStreamReader(stream)
                val bufferedReader = BufferedReader(inputReader)
                // The JSON reply is parsed only for the server's requested wait before the next
                // request. That value and the 200 code are the only parts of the reply returned.
                val waitMillis = LogResponse.fromJson(bufferedReader).nextRequestWaitMillis
                return HttpResponse(responseCode, null, waitMillis)
            }
        }
    }

    /**
     * The easing curve is looked up from the target string on every call, so nothing is cached.
     * The input is widened to double for the curve and the result narrowed back to float.
     */
    override fun getInterpolation(f: Float): Float {
        return Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    }

    override fun onCancel() {
        // The fragment's special-effects operation this cancelled is internal to AndroidX Fragment,
        // so nothing is done here.
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        // Wraps the committed keyboard content (its description and URI) in a ClipData tagged as
        // input-method content, attaches the link URI and extras, and offers it to the target
        // view. performReceiveContent returns the part it did not consume, so true means the view
        // took all of it.
        return ViewCompat.performReceiveContent(target as View, ContentInfoCompat.Builder(ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)), ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfo.linkUri).setExtras(opts).build()) == null
    }

    /**
     * kind 19 completes a pending request with null, kind 18 hands the Intent to the wake-lock
     * holder, and any other kind cancels the ScheduledFuture.
     * Kinds 19 and 18 reach package-private parts of firebase-messaging (a service-connection
     * request and the wake-lock holder), so they do nothing here.
     */
    override fun onComplete(task: Task<Any?>) {
        // For the else branch, cancel(false) does not interrupt a run that has already started; it
        // only stops one that has not begun.
        when (kind) {
            19 -> {
            }
            18 -> {
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    /**
     * The target must be a two-argument lambda taking the key and the bundle. Its parameter types
     * are not checked at the cast, so a mismatch fails only on invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        (target as (String, Bundle) -> Unit).invoke(requestKey, bundle)
    }

    /**
     * Kind 25 reports an app-open ad, 26 an interstitial ad, and any other kind a rewarded ad.
     * Each passes the ad, its unit id and a fixed type label to dispatchPaidEvent.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            25 -> {
                val t = target as AppOpenAd
                this.dispatchPaidEvent(
                    t,
                    adValue,
                    t.adUnitId,
                    "OpenAd"
                )
            }
            26 -> {
                val t = target as InterstitialAd
                this.dispatchPaidEvent(
                    t,
                    adValue,
                    t.adUnitId,
                    "InterstitialAd"
                )
            }
            else -> {
                val t = target as RewardedAd
                this.dispatchPaidEvent(
                    t,
                    adValue,
                    t.adUnitId,
                    "RewardAd"
                )
            }
        }
    }

    /**
     * Names the network from the ad's mediation adapter class, converts micros to currency units,
     * and sends the same amount to two revenue loggers.
     */
    private fun dispatchPaidEvent(
        adObject: Any,
        adValue: AdValue,
        adUnitId: String,
        adType: String
    ) {
        val params = HashMap<String, String>()
        // The ad is matched by type again here; anything that is neither app-open nor interstitial
        // is cast to RewardedAd.
        val responseInfo = when (adObject) {
            is AppOpenAd -> adObject.responseInfo
            is InterstitialAd -> adObject.responseInfo
            else -> (adObject as RewardedAd).responseInfo
        }
        val adapterClassName = responseInfo.mediationAdapterClassName
        val network = AdNetwork.fromAdapterClassName(adapterClassName)
        // Converts micros to whole units, for example 1,250,000 micros becomes 1.25.
        val revenue = adValue.valueMicros.toDouble() / 1000000
        // Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO
        // 4217 code, which would stop both logging calls.
        val currency = Currency.getInstance(adValue.currencyCode)
        // The params map carries only the unit id and the type label, and it is passed only to the
        // AppsFlyer call.
        params["ad_unit"] = adUnitId
        params["ad_type"] = adType
        val iso = currency.currencyCode
        // The network name resolved from the adapter class, passed first to both logging
        // calls.
        val networkName = network.networkName
        AdRevenueLogger.logRevenue(
            networkName,
            adType,
            adUnitId,
            revenue,
            iso
        )
        // The mediation network is fixed to AdMob here, while the first argument is the network
        // resolved from the adapter class.
        AppsFlyerAdRevenue.logAdRevenue(
            networkName,
            MediationNetwork.googleadmob,
            currency,
            revenue,
            params
        )
    }

    /**
     * kind 5 refreshes a category, 7 reruns the search, 8 reloads the categories tab, anything
     * else (9) reloads the trending tab.
     */
    override fun onRefresh() {
        when (kind) {
            5 -> {
                val fragment = target as CategoryDetailFragment
                val viewModel = fragment.viewModelLazy.value
                val categoryName = fragment.argsLazy.value.categoryName
                // The loading flag is reset and the loaded list cleared before loadSounds, so the
                // reload does not begin with the previous results still held.
                viewModel.isLoadingStarted = false
                viewModel.loadedSounds.clear()
                viewModel.loadSounds(categoryName)
            }
            7 -> {
                val viewModel = (target as SearchFragment).searchViewModel
                val savedStateHandle = viewModel.savedStateHandle
                val query = savedStateHandle.get<String>("QuerySoundString")
                savedStateHandle["QuerySoundString"] = if (query == null) "" else null
                // The search runs with the query read before the saved value was replaced.
                viewModel.search(query)
            }
            8 -> {
                val fragment = target as NativeListFragment
                fragment.viewModelLazy.value.reload()
            }
            else -> {
                val fragment = target as TrendingFragment
                fragment.viewModelLazy.value.reload()
            }
        }
    }

    /**
     * Kind 21 passes the AppSetIdInfo result and the cast target to a static helper. Every other
     * kind invokes the target as a one-argument lambda with the raw result.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            21 -> {
                com.vungle.ads.internal.platform.a_2.b(
                    target as com.vungle.ads.internal.platform.a_2,
                    result as AppSetIdInfo
                )
            }
            else -> {
                (target as (Any?) -> Unit).invoke(result)
            }
        }
    }

    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        val textInputLayout = target as TextInputLayout
        val textView = textInputLayout.editText as AutoCompleteTextView?
        // Only a non-editable dropdown changes its end icon: hidden from accessibility
        // while touch exploration is on.
        if (textView != null && textView.inputType == InputType.TYPE_NULL) {
            // When touch exploration is on, the end icon is excluded from accessibility; when it
            // is off, the icon is included. The !! requires the layout to contain the end icon
            // view.
            val importantForAccessibility = if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setImportantForAccessibility(
                textInputLayout.findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!,
                importantForAccessibility
            )
        }
    }

    /**
     * Kind 0 logs the report outcome and returns a Boolean. Kind 3 runs a Runnable and returns a
     * completed task, 2 returns the Callable's value, 1 releases a latch, and any other kind reads
     * a registration reply bundle.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            0 -> {
                var isValid = true
                val logger: Logger
                if (task.isSuccessful) {
                    val report = task.result as QueuedReport
                    logger = Logger.defaultLogger
                    val message = "Crashlytics report successfully enqueued to DataTransport: " +
                        report.sessionId
                    logger.debug(message)
                    // The report file is deleted only after a successful enqueue. A failed delete
                    // is logged as a warning but still returns true.
                    if (report.reportFile.delete()) {
                        val deletedReportMessage = "Deleted report file: " + report.reportFile.path
                        logger.debug(deletedReportMessage)
                    } else {
                        val reportNotDeletedMessage =
                            "Crashlytics could not delete report file: " + report.reportFile.path
                        logger.warn(reportNotDeletedMessage, null)
                    }
                    return isValid
                } else {
                    // On failure the file is kept and false is returned; the task's exception is
                    // only logged.
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                    isValid = false
                    return isValid
                }
            }
            3 -> {
                (target as Runnable).run()
                // The Runnable runs synchronously, then an already completed task holding null is
                // returned.
                return Tasks.forResult(null)
            }
            2 -> {
                return (target as Callable<*>).call()
            }
            1 -> {
                (target as CountDownLatch).countDown()
                return null
            }
            else -> {
                // getResult rethrows the task's failure directly when it is an IOException.
                val result = task.getResult(IOException::class.java) as Bundle?
                if (result != null) {
                    // The first non-null value wins: registration_id, then unregistered, and only
                    // when both are absent is error examined. For example, error "RST" throws
                    // INSTANCE_ID_RESET, error "X" throws IOException("X"), and a bundle with none
                    // of the three keys logs a warning and throws SERVICE_NOT_AVAILABLE.
                    return result.getString("registration_id")
                        ?: result.getString("unregistered")
                        ?: run {
                            val error = result.getString("error")
                            if ("RST" == error) {
                                throw IOException("INSTANCE_ID_RESET")
                            } else if (error != null) {
                                throw IOException(error)
                            } else {
                                val message = "Unexpected response: $result"
                                Log.w("FirebaseMessaging", message, Throwable())
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            }
                        }
                } else {
                    // A null bundle is treated as the service being unavailable.
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Kind 6 handles the share, rate and privacy menu items itself, passing each a distinct
        // action code and resource id. Any other kind leaves navigation to NavigationUI using the
        // target controller.
        when (kind) {
            6 -> {
                val itemId = item.itemId
                val homeFragment = target as HomeFragment
                var isProcessed: Boolean
                when (itemId) {
                    R.id.nav_header_menu_share_app -> {
                        HomeFragment.handleMenuAction(
                            homeFragment,
                            2,
                            2132017320
                        )
                        isProcessed = true
                    }
                    R.id.nav_header_menu_rate_us -> {
                        HomeFragment.handleMenuAction(
                            homeFragment,
                            0,
                            2132017498
                        )
                        isProcessed = true
                    }
                    R.id.nav_header_menu_privacy_policy -> {
                        HomeFragment.handleMenuAction(
                            homeFragment,
                            1,
                            2132017501
                        )
                        isProcessed = true
                    }
                    else -> {
                        // Returning false for unmatched items tells the caller the selection was
                        // not handled.
                        isProcessed = false
                    }
                }
                return isProcessed
            }
            else -> {
                // Returns whether NavigationUI could navigate to the destination matching the
                // item.
                return NavigationUI.onNavDestinationSelected(item, target as NavController)
            }
        }
    }

    /**
     * Ignores its argument and returns an already completed task holding the captured
     * SettingsResult.
     */
    override fun then(p: Any?): Task<Any?> {
        return Tasks.forResult<Any?>(target as SettingsResult)
    }
}
