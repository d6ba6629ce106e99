/*
 * JSON key "id" fills _id; the other fields bind under their own names.
 */
package com.norribex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ApiLikeStatusModel(
    @field:SerializedName("id") val _id: String,
    val like_cound: Int,
    val is_liked: Int,
)
