/*
 * Holds parcelable click-through settings bound to config keys, with a shared, reassignable
 * default and a derived percentage.
 */
package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CTRConfig(
    @ConfigKey(name = "CTR")
    val ctrAdmob: Double = 30.0,
    @ConfigKey(name = "ctr_ratio")
    val ctrRatio: Int = 10,
) : Parcelable {
    companion object {
        @JvmField
        var DEFAULT: CTRConfig = CTRConfig()
    }

    /**
     * The product is computed as a Double, so there is no integer division: the defaults give 30.0
     * * 10 / 100 = 3.0.
     */
    fun calculatePercentage(): Double {
        return ctrAdmob * ctrRatio / 100
    }
}
