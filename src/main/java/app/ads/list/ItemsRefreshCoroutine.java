package app.ads.list;

import a6.S_2;

import app.state.FilledState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Appends a loaded page to loadedSounds and publishes it as a filled state with the flag true.
 * ItemsRefreshFlagCoroutine differs only in that it sets the flag false.
 */
public final class ItemsRefreshCoroutine extends y4.i_2 implements Function2 {
    public Object L$0;
    public final CategoryDetailViewModel this$0;

    public ItemsRefreshCoroutine(CategoryDetailViewModel categoryDetailViewModel, w4.a_2 continuation) {
        super(2, continuation);
        this.this$0 = categoryDetailViewModel;
    }

    @Override
    public final w4.a_2 create(Object obj, w4.a_2 continuation) {
        ItemsRefreshCoroutine itemsRefreshCoroutine = new ItemsRefreshCoroutine(this.this$0, continuation);
        // The emitted list is stored here and read back in invokeSuspend.
        itemsRefreshCoroutine.L$0 = obj;
        return itemsRefreshCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ItemsRefreshCoroutine) create((List) obj, (w4.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        x4.a_2 suspended = x4.a_2.COROUTINE_SUSPENDED;
        s4.q_2.b(obj);
        List list = (List) this.L$0;
        this.this$0.loadedSounds.addAll(list);
        S_2 state = this.this$0.uiState;
        do {
            value = state.getValue();
        } while (!state.h(value, new FilledState(new CategoryDetailUiModel(true, list))));
        return Unit.INSTANCE;
    }
}
