/*
 * Runs one of three fragment actions through a single Function0, and the variant picks which.
 * Variant 0 starts loading the next page of the category. Variant 1 builds the native-ad list
 * adapter. Any other value navigates along the action to the subscription fragment. Paging first
 * moves uiState to Loading, then runs NextPageLoader on the IO dispatcher.
 * ItemsRefreshFlagCoroutine then stores and publishes each emitted page, and all of this runs in
 * the view model's scope.
 */
package app.ads.list;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.ActionOnlyNavDirections;

import app.repository.NextPageLoader;
import state.Loading;
import app.ui.fragment.BaseBindingFragment;

import com.norribex.airhorn.R;
import com.norribex.airhorn.ui.category_detail.CategoryDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CategoryDetailCallback implements Function0 {
    // Selects which of the three callbacks this instance runs.
    public final int variant;
    public final CategoryDetailFragment fragment;

    public CategoryDetailCallback(CategoryDetailFragment categoryDetailFragment, int variant) {
        this.variant = variant;
        this.fragment = categoryDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CategoryDetailFragment categoryDetailFragment = this.fragment;
        switch (this.variant) {
            case 0:
                CategoryDetailViewModel categoryDetailViewModel = categoryDetailFragment.getViewModelLazy().getValue();
                kotlinx.coroutines.flow.StateFlow currentState = categoryDetailViewModel.getUiStateFlow();
                Object value = currentState.getValue();
                // A load starts only when the state is not already Loading, so a repeat trigger
                // while Loading does nothing.
                if (!(value instanceof Loading)) {
                    MutableStateFlow uiState = categoryDetailViewModel.uiState;
                    // Compare-and-set retry: re-read the latest value until the swap to Loading
                    // succeeds.
                    do {
                        value = uiState.getValue();
                    } while (!uiState.compareAndSet(value, Loading.INSTANCE));
                    // The loader is the flow's builder block, so it only runs once launchIn starts
                    // collection. flowOn moves that upstream work to the IO dispatcher, while
                    // onEach runs in the collector's context.
                    NextPageLoader nextPageLoader = new NextPageLoader(categoryDetailViewModel.getNextPageOfCategoryUseCase.getRepository(), null);
                    Flow flow = FlowKt.flow((kotlin.jvm.functions.Function2) nextPageLoader);
                    Flow flowOnDispatcher = FlowKt.flowOn(flow, Dispatchers.getIO());
                    ItemsRefreshFlagCoroutine itemsRefreshFlagCoroutine = new ItemsRefreshFlagCoroutine(categoryDetailViewModel, null);
                    // launchIn returns at once without waiting for the page, and collection is
                    // cancelled together with the view model's scope.
                    FlowKt.launchIn(FlowKt.onEach(flowOnDispatcher, itemsRefreshFlagCoroutine), ViewModelKt.getViewModelScope(categoryDetailViewModel));
                }
                // Returns Unit whether or not a load was started.
                return Unit.INSTANCE;
            case 1:
                // Returns the adapter instead of Unit, so this variant acts as a factory. Both
                // adapter callbacks are bound to the same fragment with variant 0.
                return new NativeAdListAdapter(new ActionFunction2(categoryDetailFragment, 0), new CallbackFunction1(categoryDetailFragment, 0));
            default:
                BaseBindingFragment.navigateSafely(categoryDetailFragment, new ActionOnlyNavDirections(R.id.action_categoryDetailFragment_to_subscriptionFragment));
                return Unit.INSTANCE;
        }
    }
}
