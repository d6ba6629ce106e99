package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * One ad unit of a unit list; the list order is the fallback order.
 */
@Keep
@Parcelize
data class AdUnitItem(
    @ConfigKey(name = "ad_unit") val adUnit: String = "",
    @ConfigKey(name = "ad_name") val adName: String? = null,
    @ConfigKey(name = "allow_reload") val allowReLoad: Boolean = true,
    @ConfigKey(name = "ad_network") val adNetwork: String = "admob",
    @ConfigKey(name = "ads_type") val adsType: String = "inter",
    @ConfigKey(name = "ad_tag") val adTag: String = "",
    @ConfigKey(name = "allow_preload") val allowPreLoad: Boolean = false,
    @ConfigKey(name = "bidding") val bidding: Boolean = false,
) : Parcelable
