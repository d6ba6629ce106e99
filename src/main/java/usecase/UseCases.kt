/*
 * Thin injectable wrappers over PrankSoundRepository, one operation each, that return its flows.
 * The category wrappers share state: soundsOfCategory stores the category and resets paging inside
 * the repository, and the repository's later nextPage calls use that stored category.
 */
package usecase

import app.ads.list.CategoryDetailUiModel
import app.repository.NextPageLoader
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import model.Category
import model.Sound
import repository.PrankSoundRepository

class GetSoundsOfCategoryUseCase @Inject constructor(val repository: PrankSoundRepository) {
    operator fun invoke(categoryName: String): Flow<CategoryDetailUiModel> =
        repository.soundsOfCategory(categoryName).map { CategoryDetailUiModel(true, it) }

    fun getSoundsOfCategory(categoryName: String): Flow<CategoryDetailUiModel> = invoke(categoryName)
}

class GetNextPageOfCategoryUseCase @Inject constructor(val repository: PrankSoundRepository) {
    /**
     * flow runs the loader as its body again on each collection, with null as the loader's second
     * argument.
     */
    operator fun invoke(): Flow<List<Sound>> = flow(NextPageLoader(repository, null))
}

class GetSoundsTrendingUseCase @Inject constructor(val repository: PrankSoundRepository) {
    operator fun invoke(): Flow<List<Sound>> = repository.trending()
}

class SearchUseCase @Inject constructor(val repository: PrankSoundRepository) {
    operator fun invoke(query: String): Flow<List<Sound>> = repository.search(query)
}

class GetCategoriesUseCase @Inject constructor(val repository: PrankSoundRepository) {
    operator fun invoke(): Flow<List<Category>> = repository.categories()
}

class GetLikedSoundsUseCase @Inject constructor(val repository: PrankSoundRepository) {
    operator fun invoke(): Flow<List<Sound>> = repository.likedSounds()
}
