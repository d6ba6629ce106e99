package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BannerConfig(
    @ConfigKey(name = "position") val position: String? = null,
    @ConfigKey(name = "collapsible") val collapsible: Boolean = true,
) : Parcelable {
    companion object {
        // Unlike the constructor default, the shared default is not collapsible
        @JvmField
        var DEFAULT: BannerConfig = BannerConfig(null, false)
    }
}
