/*
 * Coroutine body that, given a scope, launches three child jobs, one per launcher class, each
 * given the same fragment and control binding. create makes a fresh instance that holds the scope,
 * invoke builds one and runs it at once, and invokeSuspend does the launching.
 */
package app.sound.timer;

import com.norribex.airhorn.ui.sound_detail.PlaySoundFragment;

import ui.binding.PlayerControlsBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlaySoundSetupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create and read once by invokeSuspend as the scope to launch in.
     */
    public Object scope;
    public final PlaySoundFragment fragment;
    public final PlayerControlsBinding controlsBinding;

    public PlaySoundSetupCoroutine(PlaySoundFragment playSoundFragment, PlayerControlsBinding playerControlsBinding, Continuation continuation) {
        super(2, continuation);
        this.fragment = playSoundFragment;
        this.controlsBinding = playerControlsBinding;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PlaySoundSetupCoroutine playSoundSetupCoroutine = new PlaySoundSetupCoroutine(this.fragment, this.controlsBinding, continuation);
        playSoundSetupCoroutine.scope = value;
        return playSoundSetupCoroutine;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Each call builds a new instance, so repeated invocations never share scope state.
        return ((PlaySoundSetupCoroutine) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure; invoke passes Unit, which passes through
        // this check.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // Start the three collectors that keep the player controls in sync; each launch runs its
        // launcher's suspend execute().
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LaunchPlaybackStateCollector(this.fragment, this.controlsBinding).execute(cont));
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's dispatcher and
        // job and is cancelled along with the scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LaunchVolumeCollector(this.fragment, this.controlsBinding).execute(cont));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new LaunchLikeStateCollector(this.fragment, this.controlsBinding).execute(cont));
        // Returns as soon as all three are launched; launch does not suspend, so the children keep
        // running after this returns.
        return Unit.INSTANCE;
    }
}
