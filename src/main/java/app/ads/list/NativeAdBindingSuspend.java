package app.ads.list;

import com.norribex.airhorn.ad_support.MyNativeView;
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block that asks the analytics view model to load a native ad into the given view, using
 * the fragment's list ad key and tag.
 */
public final class NativeAdBindingSuspend extends y4.i_2 implements Function2 {
    public final MyNativeView view;
    public final CategoryDetailFragment fragment;

    public NativeAdBindingSuspend(CategoryDetailFragment categoryDetailFragment, MyNativeView myNativeView, w4.a_2 continuation) {
        super(2, continuation);
        this.fragment = categoryDetailFragment;
        this.view = myNativeView;
    }

    @Override
    public final w4.a_2 create(Object obj, w4.a_2 continuation) {
        // Each start gets a fresh instance that carries the same fragment and view.
        return new NativeAdBindingSuspend(this.fragment, this.view, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((NativeAdBindingSuspend) create((X5.y_2) obj, (w4.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        x4.a_2 suspended = x4.a_2.COROUTINE_SUSPENDED;
        s4.q_2.b(obj);
        CategoryDetailFragment categoryDetailFragment = this.fragment;
        categoryDetailFragment.getAnalyticsViewModel().loadNativeAd(this.view, categoryDetailFragment.listAdKey, categoryDetailFragment.listAdTag);
        // Never suspends; the result is always Unit.
        return Unit.INSTANCE;
    }
}
