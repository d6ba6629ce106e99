/*
 * Starts ShowBannerAdJob in the view lifecycle scope without waiting for it, so the ad load is
 * cancelled when the view is destroyed.
 */
package app.sound.timer

import androidx.lifecycle.lifecycleScope
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import kotlinx.coroutines.launch

class LaunchBannerAdJob(
    private val fragment: PlaySoundFragment,
) {
    fun execute() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ShowBannerAdJob(fragment).execute()
        }
    }
}
