package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * The whole ad settings: ad-unit lists keyed by unit name, placements keyed by placement name.
 */
@Keep
@Parcelize
data class AdManager(
    @ConfigKey(name = "config") val config: AdConfig? = AdConfig(),
    @ConfigKey(name = "ad_units") val adUnitList: LinkedHashMap<String, ArrayList<AdUnitItem>>? = null,
    @ConfigKey(name = "placements") val placementList: LinkedHashMap<String, PlacementItem>? = null,
) : Parcelable {
    val nativeInterval: Long get() = (config?.nativeInterval ?: 0).toLong()
    val openInterval: Long get() = (config?.openInterval ?: 10000).toLong()

    fun getAdInterval(): Long = (config?.interInterval ?: 0).toLong()
}
