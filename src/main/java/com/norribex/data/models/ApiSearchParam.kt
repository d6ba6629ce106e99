package com.norribex.data.models

import androidx.annotation.Keep

/** Search request: number is the search keyword. */
@Keep
data class ApiSearchParam(
    val appId: String,
    val number: String,
)
