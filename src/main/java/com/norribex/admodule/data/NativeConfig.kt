package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * Full-screen native settings: countTime and timeDelay are in seconds, iconSize in dp.
 */
@Keep
@Parcelize
data class NativeConfig(
    @ConfigKey(name = "count_time") val countTime: Long = 3,
    @ConfigKey(name = "time_delay") val timeDelay: Long = 2,
    @ConfigKey(name = "layout_type") val layoutType: String = "",
    @ConfigKey(name = "bg_color") val backgroundColor: String = "",
    @ConfigKey(name = "native_full_enable") val isNativeFullEnable: Boolean = false,
    @ConfigKey(name = "icon_size") val iconSize: ArrayList<Int> = arrayListOf(),
    @ConfigKey(name = "cta_color") val ctaColor: String = "",
    @ConfigKey(name = "text_color") val textColor: String = "",
) : Parcelable
