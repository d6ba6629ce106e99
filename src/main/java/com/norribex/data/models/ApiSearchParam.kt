package com.norribex.data.models

import androidx.annotation.Keep

/** Search request: number is the search keyword; page counts from 1 (24 sounds a page, as ApiRequestParam). */
@Keep
data class ApiSearchParam(
    val appId: String,
    val number: String,
    val page: Int = 1,
)
