/*
 * Wraps a single value of type T under the field datas.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiRepoObjects<T>(
    var datas: T,
)
