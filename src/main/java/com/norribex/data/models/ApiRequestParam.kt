/*
 * Paging query with 24 items and sort 1 by default; only page can be changed.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiRequestParam(
    val appId: String,
    val numberItem: Int = 24,
    var page: Int,
    val sort: Int = 1,
    val category: String? = null,
)
