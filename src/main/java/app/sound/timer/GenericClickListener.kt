package app.sound.timer

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.main.LikeResultAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.nativeads.NativeAdDialogFragment
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import repository.LikeSoundTask
import state.FilledState
import state.Loading

/**
 * The target's type must match kind. A mismatch throws ClassCastException.
 */
class GenericClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val viewModel = (target as PlaySoundFragment).soundViewModel
                val actionState = viewModel.actionState
                // Each pass reads actionState again until compareAndSet returns true.
                do {
                    val current = actionState.value
                } while (!actionState.compareAndSet(current, Loading))
                // The like request runs only when soundStateFlow holds a FilledState with a non-null model.
                // Otherwise actionState keeps the value set above.
                val success = viewModel.soundStateFlow.value as? FilledState<*>
                if (success != null) {
                    val model = success.data as SoundDetailUiModel?
                    if (model != null) {
                        val sound = model.currentSound
                        val repository = viewModel.useCase.repository
                        // Runs the request on the IO dispatcher within the view model's scope
                        val request = flow(LikeSoundTask(repository, sound, null))
                        val onIo = request.flowOn(Dispatchers.IO)
                        onIo.onEach(LikeResultAction(viewModel, null)).launchIn(viewModel.viewModelScope)
                    }
                }
            }
            1 -> Navigation.findNavController(v!!).navigate(target as NavDirections)
            // Kinds 2-6 were library click lambdas (AppLovin native view, Material date picker and
            // end-icon delegates) that reach members those libraries keep private; nothing here uses them.
            7 -> {
                (target as (View) -> Unit).invoke(v!!)
            }
            8 -> (target as NativeAdDialogFragment).dismissDialog()
            9 -> (target as NativeShowFakeActivity).hideLoading()
            else -> (target as NativeShowOpenFakeActivity).closeAfterDelay()
        }
    }
}
