/*
 * Category record of id, name and image; @Keep preserves these names.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiPrankCategory(
    val _id: String,
    val name: String,
    val image: String,
)
