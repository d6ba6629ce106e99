/*
 * Generic wrapper whose data field holds a list of items of type T.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiRepoList<T>(
    var data: List<T>,
)
