package model

import android.os.Parcelable
import com.norribex.data.models.ApiPrankSoundModel
import kotlinx.parcelize.Parcelize

/** The app's one sound model (list rows, sound screen, liked sounds kept in Room). */
@Parcelize
data class Sound(
    val id: String,
    val name: String,
    val soundUrl: String,
    val avatarUrl: String,
    val likeCount: Int = 0,
    val isLiked: Boolean = false,
) : Parcelable

fun ApiPrankSoundModel.toSound(): Sound = Sound(_id, name, url, image, like_count)
