/*
 * Drives the app under Robolectric from launch to the sound screen and checks that screen's
 * behaviour: playback, loop, vibrate, hold-to-play, the play-time countdown, like status, the
 * volume slider, and leaving through back with an interstitial. Each test first calls openSound.
 * openSound registers media info for the tone file and starts MainActivity through TestApp.start.
 * It then taps through the language, home and category screens by clicking the first clickable
 * list row, and waits until the PlaySoundFragment is prepared. The tests then act on that
 * fragment's binding and check its player, shadowed system services, preferences and
 * soundViewModel.
 */
package com.norribex.airhorn

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ads2.InterstitialManager
import com.norribex.airhorn.ui.MainActivity
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.media.AudioManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.TextView
import app.ads2.AdManagerExt
import com.google.android.gms.ads.StandInFullScreenAd
import settings.PlayTimeOptions
import state.FilledState
import org.junit.Assert.assertTrue
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.Sound
import state.Loading
import state.UiState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class PlaySoundTest {
    /**
     * Assigned only inside openSound, so current(), getString and shownSound() throw
     * UninitializedPropertyAccessException if called first.
     */
    private lateinit var activity: MainActivity

    /**
     * The fragment on screen: the first child fragment of the activity's primary navigation
     * fragment, or null when either level is absent or empty.
     */
    private fun current(): Fragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

    /**
     * Depth-first, in layout order. A RecyclerView whose parent is a ViewPager2 is left out of the
     * result, but its children are still searched, so lists inside pager pages are found. Views
     * that are not groups yield nothing.
     */
    private fun recyclers(v: View): List<RecyclerView> = when (v) {
        is ViewGroup -> (if (v is RecyclerView && v.parent !is ViewPager2) listOf(v) else emptyList<RecyclerView>()) + (0 until v.childCount).flatMap { recyclers(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the first clickable row of the first filled, shown list of the current screen. */
    private fun tapFirstRow(root: View): Boolean {
        // Hidden lists and lists with no child views are skipped. With none left, false makes the
        // caller's waitFor poll again.
        val list = recyclers(root).firstOrNull { it.isShown && it.childCount > 0 } ?: return false
        // Only attached children are checked, so a clickable row further down is missed until
        // scrolling brings it into view.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.hasOnClickListeners() }
        if (row == null) list.scrollBy(0, list.height) // an ad row fills the list's height: scroll on as a user would
        // False after the scroll, so waitFor retries on the newly laid out rows. Otherwise the
        // result of performClick.
        return row?.performClick() ?: false
    }

    /**
     * Every call starts a fresh activity and reassigns the activity field.
     */
    private fun openSound(): PlaySoundFragment {
        val base = TestApp.server()
        // Must run before the activity starts so the shadow player can prepare this URL. MediaInfo
        // takes a duration of 3000 ms and a preparation delay of 50 ms. The 4000 ms waits below
        // rely on that duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "files/sounds/tone.wav"), ShadowMediaPlayer.MediaInfo(3000, 50))
        activity = TestApp.start()
        activity.findViewById<View>(R.id.button)!!.performClick()
        assertTrue("language", TestApp.waitFor { current()?.javaClass?.simpleName == "LanguageFragment" })
        activity.findViewById<View>(R.id.confirm_button)!!.performClick()
        assertTrue("home", TestApp.waitFor { current()?.javaClass?.simpleName == "HomeFragment" })
        // waitFor repeats the attempt until a category row is clickable and has been tapped.
        assertTrue("categories", TestApp.waitFor { tapFirstRow(current()!!.requireView()) })
        assertTrue("category", TestApp.waitFor { current()?.javaClass?.simpleName == "CategoryDetailFragment" })
        // Zeroed right before the sound tap. The wait below passes closeAds = true so that any
        // full-screen ad shown on the way is closed.
        InterstitialManager.getInstance().lastShownTime = 0L
        assertTrue("sounds", TestApp.waitFor { tapFirstRow(current()!!.requireView()) })
        assertTrue("sound screen", TestApp.waitFor(closeAds = true) { current() is PlaySoundFragment })
        val f = current() as PlaySoundFragment
        // Prepared means the play control (titleText) is both visible and enabled. The first
        // test's last case shows it stays disabled when loading fails.
        assertTrue("prepared", TestApp.waitFor { f.binding.titleText.isShown && f.binding.titleText.isEnabled })
        return f
    }

    /**
     * A null player counts as not playing.
     */
    private fun playing(f: PlaySoundFragment) = f.mediaPlayer?.isPlaying == true

    /**
     * Down and up times are 0, and the point (5, 5) lies inside the view's bounds.
     */
    private fun touch(v: View, action: Int) = v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5f, 5f, 0))

    @Test
    fun openedSoundPlaysStopsLoopsVibratesAndHoldsToPlay() {
        val f = openSound()
        val b = f.binding
        // The name of the sound the activity reports must be shown in durationText, and the player
        // must use the tone URL registered in openSound.
        val sound = activity.shownSound().currentSound
        assertEquals(sound.name, b.durationText.text.toString())
        assertEquals(DataSource.toDataSource(TestApp.server() + "files/sounds/tone.wav"), shadowOf(f.mediaPlayer).dataSource)
        val prefs = f.preferenceHelper.preferences
        // Forces loop off whatever was saved, so the end-of-sound case below is predictable. The
        // stored preference then reads false.
        if (b.toggle.isChecked) b.toggle.performClick()
        assertEquals(false, prefs.getBoolean("IS_PLAY_LOOP", true))
        assertEquals(false, f.mediaPlayer!!.isLooping)
        // Makes sure vibrate is on (playIcon selected) before playback starts.
        if (!b.playIcon.isSelected) b.playIcon.performClick()

        // A tap on titleText starts playback, requests audio focus, starts vibration and shows the
        // animation.
        b.titleText.performClick()
        assertTrue(playing(f))
        assertNotNull(shadowOf(f.audioManager).lastAudioFocusRequest)
        assertTrue(shadowOf(f.vibrator).isVibrating)
        assertTrue(b.animation.isShown)
        b.playIcon.performClick() // vibrate off while playing
        assertEquals(false, prefs.getBoolean("IS_PLAY_VIBRATE", true))
        // Turning vibrate off drops the vibrator reference to null; the next toggle gets a
        // vibrating one again.
        assertNull(f.vibrator)
        b.playIcon.performClick() // and on again
        assertEquals(true, prefs.getBoolean("IS_PLAY_VIBRATE", false))
        assertTrue(shadowOf(f.vibrator).isVibrating)
        // Stop rewinds to position 0 and hides the animation, rather than pausing.
        b.titleText.performClick()
        assertFalse(playing(f))
        assertEquals(0, f.mediaPlayer!!.currentPosition)
        assertFalse(b.animation.isShown)

        // the end of the sound resets the controls when the loop is off
        b.titleText.performClick()
        // With loop off, the 3000 ms sound completes on its own and the control deselects itself.
        // waitFor polls until that happens.
        assertTrue(TestApp.waitFor { !b.titleText.isSelected })
        assertFalse(playing(f))
        assertEquals(getString(R.string.play), b.titleText.text.toString())

        // hold to play: sounds while held (looping), stops on release
        touch(b.closeIcon, MotionEvent.ACTION_DOWN)
        // ACTION_DOWN on closeIcon plays with looping on, even though the loop preference is false
        // here.
        assertTrue(playing(f))
        assertTrue(f.mediaPlayer!!.isLooping)
        // A condition that never holds, so 4000 ms simply pass. That is past the 3000 ms duration,
        // and looping keeps the sound going.
        TestApp.waitFor(4000) { false }
        assertTrue(playing(f))
        touch(b.closeIcon, MotionEvent.ACTION_UP)
        assertFalse(playing(f))
        // Release also turns looping off again, matching the saved preference.
        assertFalse(f.mediaPlayer!!.isLooping)

        // loop on: the sound goes on past its end
        b.toggle.performClick()
        assertEquals(true, prefs.getBoolean("IS_PLAY_LOOP", false))
        b.titleText.performClick()
        TestApp.waitFor(4000) { false }
        // Started about 4000 ms ago, past the 3000 ms end, the sound still plays and the control
        // stays selected.
        assertTrue(playing(f) && b.titleText.isSelected)

        // a sound that cannot be loaded: the spinner gives way to the play button, which stays disabled
        val missing = TestApp.server() + "files/sounds/missing.wav"
        // The shadow player throws this IOException when the data source is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), IOException("not found"))
        // The reference is kept so the wait below can tell when the fragment has created a new
        // player for the next sound.
        val loaded = f.mediaPlayer
        val next = activity.shownSound().queue.first()
        f.soundViewModel.showSound(next.copy(soundUrl = missing), null)
        // Identity check: only a different MediaPlayer instance ends the wait.
        assertTrue(TestApp.waitFor { f.mediaPlayer !== loaded })
        assertFalse(b.bufferSpinner.isShown)
        assertTrue(b.titleText.isShown)
        assertFalse(b.titleText.isEnabled)
    }

    private fun getString(id: Int) = activity.getString(id)

    /**
     * Opens the play-time popup, checks its labels match PlayTimeOptions in order, taps the wanted
     * label, and checks that the popup closed and elapsedText shows the choice.
     */
    private fun pickPlayTime(f: PlaySoundFragment, label: String) {
        f.binding.elapsedText.performClick()
        val list = f.popupWindow!!.contentView as RecyclerView
        assertTrue(f.popupWindow!!.isShowing)
        // Measured and laid out by hand at 400x2000 px so the popup list has child rows to read.
        // All options are expected to fit in that height.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 2000)
        val labels = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(PlayTimeOptions.options.map { it.second }, labels)
        // An unknown label gives index -1. getChildAt then returns null and the click throws.
        list.getChildAt(labels.indexOf(label)).performClick()
        assertFalse(f.popupWindow?.isShowing == true)
        assertEquals(label, f.binding.elapsedText.text.toString())
    }

    @Test
    fun playTimeCountsDownThenPlaysOnceAndZeroClearsIt() {
        val f = openSound()
        val b = f.binding
        pickPlayTime(f, "5s")
        // A chosen play time swaps the play control for the countdown text.
        assertTrue(b.subtitleText.isShown)
        assertFalse(b.titleText.isShown)
        TestApp.waitFor(100) { false }
        // 100 ms in, the display still reads the full 5 seconds as 00:05.
        assertEquals("00:05", b.subtitleText.text.toString())
        // When the countdown reaches zero, playback starts, the countdown hides and elapsedText
        // falls back to the first option's label.
        assertTrue(TestApp.waitFor { playing(f) })
        assertFalse(b.subtitleText.isShown)
        assertTrue(b.titleText.isShown)
        assertEquals(PlayTimeOptions.options[0].second, b.elapsedText.text.toString())
        b.titleText.performClick() // stop: the timer must not start it again
        // 3000 ms pass, and the countdown that already fired does not restart playback.
        TestApp.waitFor(3000) { false }
        assertFalse(playing(f))

        pickPlayTime(f, "10s")
        assertTrue(b.subtitleText.isShown)
        // Picking the first option while the 10 s countdown runs cancels it and brings back the
        // play control.
        pickPlayTime(f, PlayTimeOptions.options[0].second)
        assertFalse(b.subtitleText.isShown)
        assertTrue(b.titleText.isShown)
        // 12 000 ms exceeds the cancelled 10 s countdown, so nothing may start.
        TestApp.waitFor(12_000) { false }
        assertFalse(playing(f))
    }

    @Test
    fun likeShowsServerStatusAfterSpinnerAndTapTogglesIt() {
        val f = openSound()
        val b = f.binding
        // Waits for the initial like check to finish: thumbnail shown and spinner hidden.
        assertTrue(TestApp.waitFor { b.thumbnail.isShown && !b.progressBar.isShown })
        val before = b.thumbnail.isSelected
        // A tap shows the spinner at once. The thumbnail comes back with the opposite selection
        // after the server answers.
        b.thumbnail.performClick()
        assertTrue(b.progressBar.isShown)
        assertTrue(TestApp.waitFor { b.thumbnail.isShown && b.thumbnail.isSelected != before })
        // opened again, the screen shows the server's status for this user
        f.soundViewModel.showSound(activity.shownSound().currentSound.copy(isLiked = before), null)
        assertTrue(TestApp.waitFor { b.thumbnail.isShown && b.thumbnail.isSelected != before })
        b.thumbnail.performClick()
        assertTrue(TestApp.waitFor { b.thumbnail.isShown && b.thumbnail.isSelected == before })

        // A sound shown while the check of the one before is under way shows its own status alone.
        val vm = f.soundViewModel
        // Shows s, waits for likeStateFlow to hold FilledState and returns its payload. A payload
        // that is not a Boolean fails the cast.
        fun statusOf(s: Sound): Boolean {
            vm.showSound(s, null)
            assertTrue(TestApp.waitFor { vm.likeStateFlow.value is FilledState<*> })
            return (vm.likeStateFlow.value as FilledState<*>).data as Boolean
        }
        val model = activity.shownSound()
        val first = model.currentSound
        val second = model.queue.first()
        val secondLiked = statusOf(second)
        // If both sounds share a status, one tap on the first sound flips it. A stale result for
        // the first sound would then differ from the second's and show up below.
        if (statusOf(first) == secondLiked) {
            b.thumbnail.performClick()
            assertTrue(TestApp.waitFor { b.thumbnail.isShown && b.thumbnail.isSelected != secondLiked })
        }
        val seen = mutableListOf<UiState>()
        // The Unconfined dispatcher collects in the caller's thread. A StateFlow hands a new
        // collector its current value first, which is why seen.drop(1) is compared below.
        val recording = CoroutineScope(Dispatchers.Unconfined).launch { vm.likeStateFlow.collect { seen += it } }
        vm.showSound(first, null)
        vm.showSound(second, null)
        assertTrue(TestApp.waitFor { seen.size >= 3 })
        // One more second gives any late result for the first sound time to arrive; it must not
        // appear.
        TestApp.waitFor(1_000) { false }
        recording.cancel()
        assertEquals(listOf(Loading, FilledState(secondLiked)), seen.drop(1))
    }

    @Test
    fun volumeSliderSetsMusicVolumeAndFollowsVolumeKeys() {
        val f = openSound()
        val b = f.binding
        val am = f.audioManager!!
        // The slider range equals the music stream's maximum volume.
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), b.seekBar.max)
        val start = b.seekBar.progress
        // DPAD_LEFT lowers the slider by one step. After the 200 ms wait, the stream volume must
        // match.
        b.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        TestApp.waitFor(200) { false }
        assertEquals(start - 1, b.seekBar.progress)
        assertEquals(start - 1, am.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Flags 0 means no system UI. Volume-down through the activity must then lower 3 to 2, and
        // the slider must follow.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        TestApp.waitFor(200) { false }
        assertEquals(2, am.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertEquals(2, b.seekBar.progress)
    }

    @Test
    fun backShowsInterBackThenReturnsAndNativeAdComesAndGoes() {
        // an earlier test's screen (its view never went) keeps the reload interval of this placement running
        AdManagerExt.nativeManager().screenStates.remove("PlaySoundFragment")
        // Reset together with the screen state above, before the screen opens.
        AdManagerExt.clearPlacement("native_detail_collap")
        val f = openSound()
        val b = f.binding
        // The overlay gets a child once the native ad has been attached to it.
        assertTrue(TestApp.waitFor { b.overlay.childCount > 0 })
        // Zeroed again before back, as in openSound.
        InterstitialManager.getInstance().lastShownTime = 0L
        // coverImage acts as this screen's back control.
        b.coverImage.performClick()
        assertTrue(TestApp.waitFor { StandInFullScreenAd.getShowingAd() != null })
        // While the interstitial shows, the sound screen is still current. Navigation to the
        // category screen happens only after closeAds dismisses the ad.
        assertTrue(current() is PlaySoundFragment)
        assertTrue(TestApp.waitFor(closeAds = true) { current()?.javaClass?.simpleName == "CategoryDetailFragment" })
        // Leaving releases the player and removes this screen's entry from the native manager.
        assertNull(f.mediaPlayer)
        assertFalse(AdManagerExt.nativeManager().screenStates.containsKey("PlaySoundFragment"))
    }
}
