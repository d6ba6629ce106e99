/*
 * Suspend lambda that serves as the onEach step of the paging flow started in
 * CategoryDetailCallback. For each emitted page it appends the items to the view model's
 * loadedSounds. It then publishes a FilledState whose model carries false and only that page. It
 * differs from ItemsRefreshCoroutine only in that flag.
 */
package app.ads.list;

import kotlinx.coroutines.flow.MutableStateFlow;

import state.FilledState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsRefreshFlagCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object page;
    public final CategoryDetailViewModel viewModel;

    public ItemsRefreshFlagCoroutine(CategoryDetailViewModel categoryDetailViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ItemsRefreshFlagCoroutine itemsRefreshFlagCoroutine = new ItemsRefreshFlagCoroutine(this.viewModel, continuation);
        // The emitted page is kept on the new copy so that invokeSuspend can read it; the original
        // instance is left untouched.
        itemsRefreshFlagCoroutine.page = value;
        return itemsRefreshFlagCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        return ((ItemsRefreshFlagCoroutine) create((List) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        kotlin.ResultKt.throwOnFailure(result);
        List list = (List) this.page;
        this.viewModel.loadedSounds.addAll(list);
        MutableStateFlow state = this.viewModel.uiState;
        do {
            value = state.getValue();
        } while (!state.compareAndSet(value, new FilledState(new CategoryDetailUiModel(false, list))));
        return Unit.INSTANCE;
    }
}
