package app.sound.timer;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

import ui.binding.PlayerControlsBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that starts the player-control collectors in the scope it receives and then
 * finishes.
 */
public final class PlaySoundSetupCoroutine extends y4.i_2 implements Function2 {
    public Object scope;
    public final PlaySoundFragment fragment;
    public final PlayerControlsBinding controlsBinding;

    public PlaySoundSetupCoroutine(PlaySoundFragment playSoundFragment, PlayerControlsBinding playerControlsBinding, w4.a_2 continuation) {
        super(2, continuation);
        this.fragment = playSoundFragment;
        this.controlsBinding = playerControlsBinding;
    }

    @Override
    public final w4.a_2 create(Object value, w4.a_2 continuation) {
        PlaySoundSetupCoroutine playSoundSetupCoroutine = new PlaySoundSetupCoroutine(this.fragment, this.controlsBinding, continuation);
        // The scope passed in is stored so that invokeSuspend can start child coroutines in it.
        playSoundSetupCoroutine.scope = value;
        return playSoundSetupCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PlaySoundSetupCoroutine) create((X5.y_2) value, (w4.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        x4.a_2 coroutineSingletons = x4.a_2.COROUTINE_SUSPENDED;
        s4.q_2.b(result);
        X5.y_2 coroutineScope = (X5.y_2) this.scope;
        // Start the three collectors that keep the player controls in sync.
        X5.A_2.k(coroutineScope, null, null, new LaunchPlaybackStateCollector(this.fragment, this.controlsBinding, null), 3);
        X5.A_2.k(coroutineScope, null, null, new LaunchVolumeCollector(this.fragment, this.controlsBinding, null), 3);
        X5.A_2.k(coroutineScope, null, null, new LaunchProgressCollector(this.fragment, this.controlsBinding, null), 3);
        return Unit.INSTANCE;
    }
}
