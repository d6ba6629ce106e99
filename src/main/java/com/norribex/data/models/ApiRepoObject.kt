/*
 * Wraps a single value of type T under the field data.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiRepoObject<T>(
    var data: T,
)
