package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Native load state of one screen: when the last load finished, whether no load is running, and
 * whether an ad is on screen.
 */
@Keep
@Parcelize
data class StateAdLoaded(
    var timeLoaded: Long = 0L,
    var isLoaded: Boolean = true,
    var isShown: Boolean = false,
) : Parcelable
