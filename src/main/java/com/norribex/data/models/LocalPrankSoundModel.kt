/*
 * Converts between the app's Sound model and its Room row, stamping the like time when a row is
 * built.
 */
package com.norribex.data.models

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import model.Sound

/** A liked sound kept on the device (the home screen's favourites tab). */
@Keep
@Entity
data class LocalPrankSoundModel(
    @PrimaryKey val id: String,
    val name: String,
    val soundUrl: String,
    val avatarUrl: String,
    val likeCount: Int,
    val likedAt: Long,
) {
    /**
     * Every stored row reads back as liked.
     */
    fun toSound(): Sound = Sound(id, name, soundUrl, avatarUrl, likeCount, true)

    companion object {
        // likedAt is the current time in milliseconds, which SoundDao sorts newest first; the
        // sound's own isLiked is not stored.
        fun from(sound: Sound) =
            LocalPrankSoundModel(sound.id, sound.name, sound.soundUrl, sound.avatarUrl, sound.likeCount, System.currentTimeMillis())
    }
}
