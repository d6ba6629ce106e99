package app.sound.timer

import a6.C_2
import a6.H_2
import a6.m_2
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.main.LikeResultAction
import app.nativeads.NativeAdDialogFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.norribex.admodule.view.NativeShowFakeActivity
import com.norribex.admodule.view.NativeShowOpenFakeActivity
import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment
import repository.LikeSoundTask
import state.Loading
import state.Success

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
                val viewModel = (target as PlaySoundFragment).viewModel
                val actionState = viewModel.actionState
                // Each pass reads actionState again until h returns true.
                do {
                    val current = actionState.value
                } while (!actionState.h(current, Loading))
                // The like request runs only when uiState holds a Success with a non-null model.
                // Otherwise actionState keeps the value set above.
                val success = viewModel.uiState.value as? Success
                if (success != null) {
                    val model = success.data as SoundDetailUiModel?
                    if (model != null) {
                        val sound = model.currentSound
                        val repository = viewModel.useCase.repository
                        // Runs the request on the IO dispatcher within the view model's scope
                        val request = C_2(LikeSoundTask(repository, sound, null))
                        val onIo = H_2.k(request, e6.d_2.b)
                        H_2.m(m_2(onIo, LikeResultAction(viewModel, null), 2), viewModel.viewModelScope)
                    }
                }
            }
            1 -> Navigation.a(target as NavDirections, v)
            2 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            3 -> {
                (target as com.google.android.material.datepicker.o_2).c()
                throw NullPointerException()
            }
            // The text is cleared and q is called only when an edit text is attached.
            4 -> {
                val delegate = target as e2.d_2
                val editText = delegate.i
                if (editText != null) {
                    editText.text?.clear()
                    delegate.q()
                }
            }
            5 -> (target as e2.k_2).u()
            // Toggles password masking and keeps the cursor position
            6 -> {
                val delegate = target as e2.x_2
                val field = delegate.f
                if (field != null) {
                    // Read before the swap, because replacing the transformation method resets the
                    // selection. A value of -1 means no selection and is not restored.
                    val selectionEnd = field.selectionEnd
                    val current = delegate.f
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd)
                    }
                    delegate.q()
                }
            }
            7 -> {
                (target as (View) -> Unit).invoke(v!!)
            }
            8 -> (target as NativeAdDialogFragment).dismissDialog()
            9 -> (target as NativeShowFakeActivity).callAdAppLovin()
            else -> (target as NativeShowOpenFakeActivity).callAdInter()
        }
    }
}
