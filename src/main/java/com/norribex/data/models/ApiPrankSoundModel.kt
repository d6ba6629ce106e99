/*
 * Sound record with id, name, folder, url, image, like count and download count.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiPrankSoundModel(
    val _id: String,
    val name: String,
    val folder: String,
    val url: String,
    val image: String,
    val like_count: Int,
    val downloads: Int,
)
