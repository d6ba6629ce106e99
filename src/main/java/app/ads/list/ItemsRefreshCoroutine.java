/*
 * Suspend lambda that handles one loaded page. It appends the page to the view model's
 * loadedSounds and replaces uiState with a FilledState whose model carries true and only that
 * page. create makes a fresh copy per call with the page stored, and invoke runs that copy at
 * once; the body never suspends.
 */
package app.ads.list;

import kotlinx.coroutines.flow.MutableStateFlow;

import state.FilledState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemsRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object page;
    public final CategoryDetailViewModel viewModel;

    public ItemsRefreshCoroutine(CategoryDetailViewModel categoryDetailViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = categoryDetailViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ItemsRefreshCoroutine itemsRefreshCoroutine = new ItemsRefreshCoroutine(this.viewModel, continuation);
        itemsRefreshCoroutine.page = value;
        return itemsRefreshCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        // A value that is not a List fails the cast here.
        return ((ItemsRefreshCoroutine) create((List) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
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
        } while (!state.compareAndSet(value, new FilledState(new CategoryDetailUiModel(true, list))));
        return Unit.INSTANCE;
    }
}
