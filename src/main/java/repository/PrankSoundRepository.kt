package repository

import com.norribex.data.models.LocalPrankSoundModel
import com.norribex.data.remote.impl.RemotePrankSoundDataSourceImpl
import dao.SoundDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import model.Category
import model.Sound
import model.toSound

/** Sounds from the server (paged by category) and the liked sounds kept in Room. */
@Singleton
class PrankSoundRepository @Inject constructor(
    val remote: RemotePrankSoundDataSourceImpl,
    val soundDao: SoundDao,
) {
    private var category = ""

    fun categories(): Flow<List<Category>> = remote.getCategories().map { list -> list.map { Category(it.name, it.image) } }

    /** First page of a category; nextPage() continues it and emits an empty list when there are no more pages. */
    fun soundsOfCategory(categoryName: String): Flow<List<Sound>> {
        category = categoryName
        remote.resetPaging()
        return nextPage()
    }

    fun nextPage(): Flow<List<Sound>> = remote.getSoundsOfCategory(category).map { list -> list.map { it.toSound() } }

    fun trending(): Flow<List<Sound>> = remote.getLatestSounds().map { list -> list.map { it.toSound() } }

    fun search(query: String, page: Int = 1): Flow<List<Sound>> = remote.searchSounds(query, page).map { list -> list.map { it.toSound() } }

    fun likeStatus(sound: Sound): Flow<Boolean> = remote.getLikeStatus(sound.id)

    /** Likes or unlikes on the server and keeps the liked sounds in Room; emits the updated sound (unchanged on failure). */
    fun toggleLike(sound: Sound): Flow<Sound> = remote.likeSound(sound.id, !sound.isLiked).map { status ->
        val updated = sound.copy(isLiked = status.is_liked == 1, likeCount = status.like_cound)
        if (updated.isLiked) soundDao.insert(LocalPrankSoundModel.from(updated)) else soundDao.delete(sound.id)
        updated
    }.catch { emit(sound) }

    fun likedSounds(): Flow<List<Sound>> = soundDao.getAll().map { list -> list.map { it.toSound() } }
}
