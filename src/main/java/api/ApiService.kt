package api

import com.norribex.data.models.ApiLikeStatusModel
import com.norribex.data.models.ApiPrankCategory
import com.norribex.data.models.ApiPrankSoundModel
import com.norribex.data.models.ApiRepoList
import com.norribex.data.models.ApiRepoObject
import com.norribex.data.models.ApiRequestParam
import com.norribex.data.models.ApiSearchParam
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The prank-sound server's API; every call is a cold Flow (FlowCallAdapterFactory) that makes one request per collection. */
interface ApiService {

    @GET("api/categories")
    fun getCategories(@Query("appId") appId: String): Flow<ApiRepoList<ApiPrankCategory>>

    /** Sounds of ApiRequestParam.category, page by page. */
    @POST("api/sounds")
    fun getSounds(@Body param: ApiRequestParam): Flow<ApiRepoList<ApiPrankSoundModel>>

    @POST("api/sounds/latest")
    fun getLatestSounds(@Body param: ApiRequestParam): Flow<ApiRepoList<ApiPrankSoundModel>>

    @POST("api/sounds/search")
    fun searchSounds(@Body param: ApiSearchParam): Flow<ApiRepoList<ApiPrankSoundModel>>

    @GET("api/sounds/like-status")
    fun getLikeStatus(@Query("user") user: String, @Query("sound_id") soundId: String): Flow<ApiRepoObject<ApiLikeStatusModel>>

    /** like = 1 likes, 0 unlikes; answers the new status. */
    @POST("api/sounds/like")
    fun likeSound(
        @Query("user") user: String,
        @Query("sound_id") soundId: String,
        @Query("like") like: Int,
    ): Flow<ApiRepoObject<ApiLikeStatusModel>>
}
