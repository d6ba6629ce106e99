package ads.nativelist

import javax.inject.Inject
import state.ListStateViewModel
import usecase.GetCategoriesUseCase

/** Categories tab: the server's categories (FilledState(List<Category>)). */
class PrankCategoriesViewModel @Inject constructor(
    getCategoriesUseCase: GetCategoriesUseCase
) : ListStateViewModel(getCategoriesUseCase::invoke)
