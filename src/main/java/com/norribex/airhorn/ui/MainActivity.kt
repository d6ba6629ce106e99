/*
 * Hosts the navigation graph and applies the saved language when the activity is created and each
 * time its fragments resume. From creation on, it collects ad state in its lifecycle scope. Volume
 * keys change the music stream and report the new level to the sound view model, which the
 * fragments share.
 */
package com.norribex.airhorn.ui

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.navigation.NavController
import dagger.hilt.android.AndroidEntryPoint
import extensions.LocaleUpdater
import javax.inject.Inject
import app.main.AdViewModel
import main.BaseActivity
import app.main.LikeSoundViewModel
import app.prefs.PreferenceHelper
import app.main.AdStateCollectJob
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.norribex.airhorn.R
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : BaseActivity() {
    @Inject
    lateinit var preferenceHelper: PreferenceHelper
    /**
     * Scoped to the activity, so a fragment that uses activityViewModels gets this same instance
     * and sees the volume set here.
     */
    private val soundViewModel: LikeSoundViewModel by viewModels()
    val adViewModel: AdViewModel by viewModels()

    var navController: NavController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the inflated layout uses the saved language.
        LocaleUpdater.updateLocale(this, preferenceHelper.currentLanguage().code)
        setContentView(R.layout.activity_main)
        // This cast fails if nav_host_fragment is missing or is not a NavHostFragment.
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        lifecycleScope.launch { AdStateCollectJob(this@MainActivity).collectStates() }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Applied again on every resume, so a language chosen on another screen takes effect on
        // return.
        LocaleUpdater.updateLocale(this, preferenceHelper.currentLanguage().code)
    }

    override fun onDestroy() {
        // Released so that nothing keeps this destroyed activity's controller.
        navController = null
        adViewModel.lastConfig = null
        super.onDestroy()
    }


    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // Applies the key to the music stream, then pushes the new volume to the shared view model.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // If the service is unavailable, the key falls through to default handling.
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.let {
                val direction = if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_SHOW_UI)
                // The level is read back after the adjustment because it stops at its limits. At
                // maximum, ADJUST_RAISE leaves the level unchanged and that same value is sent.
                val value = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                soundViewModel.setVolume(value)
                // Consumed, so the system does not apply the key a second time.
                return true
            }
        }
        // Other keys are not consumed, so default handling still runs for them.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        @JvmField
        val defaultValue: Int = 0
    }
}
