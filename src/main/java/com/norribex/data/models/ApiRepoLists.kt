/*
 * Same list wrapper, but the list sits under the field datas.
 */
package com.norribex.data.models

import androidx.annotation.Keep

@Keep
data class ApiRepoLists<T>(
    var datas: List<T>,
)
