/*
 * Runs ad SDK initialization as a coroutine body. create rebuilds the lambda with a new
 * completion, invoke builds a fresh instance and runs it at once, and invokeSuspend calls
 * AdsInitializer with the context that AdManagerExt.init stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ads2

import adsconfig.AdsConfiguration
import android.util.Log
import handlers.AdsInitLogListener
import initializer.AdsInitializer
import kotlinx.coroutines.CoroutineScope
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class InitAdsContinuation(
    private val adManager: AdManagerExt,
    private val configuration: AdsConfiguration,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        InitAdsContinuation(adManager, configuration, completion as Continuation<Any?>)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as InitAdsContinuation).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(raw: Result<Any?>): Any? {
        // Rethrows a failure passed in by the caller before doing any work.
        raw.getOrThrow()
        // Exceptions, including one from a cleared context, are logged and swallowed, so the
        // coroutine still completes normally.
        return try {
            val ctx = adManager.getContext()!!
            AdsInitializer.initialize(ctx, configuration, AdsInitLogListener(0x4))

            adManager.getContext()!!
            adManager.getContext()!!

            Log.d(AdManagerExt.TAG, "All ads initialized successfully.")
        } catch (e: Exception) {
            Log.e(AdManagerExt.TAG, "Error initializing ads: ${e.message}")
            e.printStackTrace()
            Unit
        }
    }
}
