/*
 * Wraps ApiService calls as flows sent with the device's country code. The list, like-status and
 * search flows are built by helper classes that receive this source. The page state lives on the
 * singleton and is shared by all of them.
 */
package com.norribex.data.remote.impl

import ads.UserIdStore
import api.ApiService
import app.prank.sound.LatestPrankSoundFlow
import app.prank.sound.LikeStatusFlow
import app.prank.sound.CategorySoundsFlow
import app.prank.sound.SearchPrankSoundsFlow
import com.norribex.data.models.ApiLikeStatusModel
import com.norribex.data.models.ApiPrankCategory
import com.norribex.data.models.ApiPrankSoundModel
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The server's calls; a category's sounds are paged here. */
@Suppress("UNCHECKED_CAST")
@Singleton
class RemotePrankSoundDataSourceImpl @Inject constructor(val api: ApiService) {
    /**
     * Read once when the singleton is built, so a later Locale.setDefault, as in LocaleUpdater,
     * does not change it.
     */
    private val appId: String = Locale.getDefault().country
    /**
     * Shared by every caller of the singleton; resetPaging puts a new list back on page 1 with
     * more pages expected.
     */
    var hasMorePages = true
    var nextPage = 1

    fun resetPaging() {
        hasMorePages = true
        nextPage = 1
    }

    /**
     * Any upstream failure becomes a single empty list, so collectors cannot tell a failure from
     * having no categories.
     */
    fun getCategories(): Flow<List<ApiPrankCategory>> =
        api.getCategories(appId).map { it.data }.catch { emit(emptyList()) }

    fun getLatestSounds(): Flow<List<ApiPrankSoundModel>> = flow(LatestPrankSoundFlow(this)) as Flow<List<ApiPrankSoundModel>>

    fun getLikeStatus(soundId: String): Flow<Boolean> = flow(LikeStatusFlow(this, soundId)) as Flow<Boolean>

    fun getSoundsOfCategory(category: String): Flow<List<ApiPrankSoundModel>> =
        flow(CategorySoundsFlow(this, category)) as Flow<List<ApiPrankSoundModel>>

    fun searchSounds(query: String, page: Int = 1): Flow<List<ApiPrankSoundModel>> = flow(SearchPrankSoundsFlow(this, query, page)) as Flow<List<ApiPrankSoundModel>>

    /**
     * A like is sent as 1 and an unlike as 0, with the stored user id; errors are not caught and
     * reach the collector.
     */
    fun likeSound(soundId: String, like: Boolean): Flow<ApiLikeStatusModel> =
        api.likeSound(UserIdStore.user(), soundId, if (like) 1 else 0).map { it.data }

    companion object {
        /**
         * Static access for helpers outside the class that need the private region code.
         */
        @JvmStatic
        fun regionCode(source: RemotePrankSoundDataSourceImpl): String = source.appId
    }
}
