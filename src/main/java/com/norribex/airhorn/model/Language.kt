/*
 * Pairs a display name with the code that MainActivity passes to the locale updater.
 */
package com.norribex.airhorn.model

import androidx.annotation.Keep

@Keep
data class Language(
    val name: String,
    val code: String,
)
