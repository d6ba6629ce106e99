package com.norribex.airhorn

import androidx.navigation.fragment.FragmentNavigator
import com.norribex.airhorn.ui.splash.IntroFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun firstStartRunsTheSplashInterstitialAndReachesTheIntro() {
        val activity = TestApp.start()
        val destination = activity.navController?.currentDestination as FragmentNavigator.Destination
        assertEquals(IntroFragment::class.java.name, destination.className)
    }
}
