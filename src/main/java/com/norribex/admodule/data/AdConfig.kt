package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * Global ad switches; intervals are in milliseconds.
 */
@Keep
@Parcelize
data class AdConfig(
    @ConfigKey(name = "enable_ads") val enableAds: Boolean = true,
    @ConfigKey(name = "enable_open") val enableOpen: Boolean = true,
    @ConfigKey(name = "inter_interval") val interInterval: Int = 30000,
    @ConfigKey(name = "native_interval") val nativeInterval: Int = 20000,
    @ConfigKey(name = "open_interval") val openInterval: Int = 10000,
    @ConfigKey(name = "time_out") val timeOut: Int = 10000,
    @ConfigKey(name = "version") val version: String = "1",
) : Parcelable
