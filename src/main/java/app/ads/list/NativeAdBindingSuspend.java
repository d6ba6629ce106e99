/*
 * Suspend lambda that asks the fragment's ad view model to load a native ad into the given view,
 * using the fragment's list ad key and tag. The coroutine-scope argument is only cast and then
 * dropped. create keeps just the fragment and the view, and the body returns Unit without
 * suspending.
 */
package app.ads.list;

import com.norribex.airhorn.ad_support.MyNativeView;
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NativeAdBindingSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MyNativeView view;
    public final CategoryDetailFragment fragment;

    public NativeAdBindingSuspend(CategoryDetailFragment categoryDetailFragment, MyNativeView myNativeView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = categoryDetailFragment;
        this.view = myNativeView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NativeAdBindingSuspend(this.fragment, this.view, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object continuation) {
        return ((NativeAdBindingSuspend) create((kotlinx.coroutines.CoroutineScope) value, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows only if result is a failure; invoke always passes Unit.
        kotlin.ResultKt.throwOnFailure(result);
        CategoryDetailFragment categoryDetailFragment = this.fragment;
        // The key and tag are read from the fragment when the lambda runs, not when it was built.
        categoryDetailFragment.getAdViewModel().loadNativeAd(this.view, categoryDetailFragment.getListAdKey(), categoryDetailFragment.getListAdTag());
        return Unit.INSTANCE;
    }
}
