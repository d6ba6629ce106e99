package com.norribex.airhorn

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.StandInFullScreenAd
import com.norribex.airhorn.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.PrankServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (not a test of its own): starts the server stand-in, launches the launcher activity
 * through CemApplication, runs the start-up to the first screen that waits for the user (closing the splash
 * interstitial as a user would), prints the texts that screen shows and writes it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = PrankServer.start(0)
        System.setProperty("prank.baseUrl", server.baseUrl())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var stable = 0
        var last: CharSequence? = null
        for (step in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
            StandInFullScreenAd.dismissShowingAd()
            val label = activity.navController?.currentDestination?.label
            stable = if (label == last && step > 20) stable + 1 else 0
            last = label
            if (stable > 30 && activity.navController?.currentDestination?.id != 0x7f0a033a) break
        }
        val root = activity.window.decorView
        println("Screen: $last")
        texts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/start-screen.png")
        server.stop()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
