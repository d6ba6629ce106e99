package com.norribex.airhorn

import android.os.Looper
import com.google.android.gms.ads.StandInFullScreenAd
import com.norribex.airhorn.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.PrankServer
import java.time.Duration

/** Shared test support: the server stand-in and the app started as a phone starts it. */
object TestApp {
    /** Starts the server stand-in once per JVM on a free loopback port and points the app's base URL at it. */
    fun server(): String = System.getProperty("prank.baseUrl") ?: PrankServer.start(0).baseUrl().also {
        System.setProperty("prank.baseUrl", it)
    }

    /** Runs the main looper in steps of 100 ms (network and database work runs on real threads) until [done]. */
    fun waitFor(timeoutMs: Long = 10_000, closeAds: Boolean = false, done: () -> Boolean): Boolean {
        var waited = 0L
        while (waited < timeoutMs) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (closeAds) StandInFullScreenAd.dismissShowingAd()
            if (done()) return true
            Thread.sleep(20)
            waited += 100
        }
        return false
    }

    /** Launches the launcher activity through CemApplication and runs the start-up until the splash has gone. */
    fun start(): MainActivity {
        server()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor(30_000, closeAds = true) { activity.navController?.currentDestination?.id != SPLASH }
        return activity
    }

    const val SPLASH = 0x7f0a033a
}
