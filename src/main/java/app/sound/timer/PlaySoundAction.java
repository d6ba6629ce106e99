/*
 * Wraps two fragment actions as a no-argument Kotlin function, with kind choosing which action
 * runs.
 */
package app.sound.timer;

import androidx.navigation.NavController;

import app.ads.list.CallbackFunction1;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaySoundAction implements Function0 {
    public final int kind;
    public final PlaySoundFragment fragment;

    public PlaySoundAction(PlaySoundFragment playSoundFragment, int kind) {
        this.kind = kind;
        this.fragment = playSoundFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 pops the back stack when a controller exists. An IllegalArgumentException
            // from the lookup or the pop is swallowed, and Unit is returned either way.
            case 0:
                try {
                    NavController navController = this.fragment.getNavController();
                    if (navController != null) {
                        navController.popBackStack();
                    }
                } catch (IllegalArgumentException ignored) {
                }
                return Unit.INSTANCE;
            default:
                // Any other kind returns a new PlayTimeAdapter built on a CallbackFunction1 for
                // this fragment, with argument 1.
                return new PlayTimeAdapter(new CallbackFunction1(this.fragment, 1));
        }
    }
}
