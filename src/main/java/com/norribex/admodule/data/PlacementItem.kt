/*
 * Settings of one ad placement, read from the ad settings JSON under the ConfigKey names. adsUnit
 * is the key of the unit list to load. backupAdmob names the native placement to try once after a
 * failed full-screen native load.
 */
package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * Every field has a default, so PlacementItem() is an enabled placement that shows neither
 * directly nor as a native.
 */
@Keep
@Parcelize
data class PlacementItem(
    @ConfigKey(name = "ads_unit") val adsUnit: String = "",
    @ConfigKey(name = "enable") val enable: Boolean = true,
    @ConfigKey(name = "show_direct") val showDirect: Boolean = false,
    @ConfigKey(name = "show_native") val showNative: Boolean = false,
    @ConfigKey(name = "ctr_config") val ctrConfig: CTRConfig = CTRConfig(),
    @ConfigKey(name = "banner_config") val bannerConfig: BannerConfig = BannerConfig(),
    @ConfigKey(name = "native_config") val nativeConfig: NativeConfig = NativeConfig(),
    @ConfigKey(name = "backup_admob") val backupAdmob: BackupAdmob = BackupAdmob(),
) : Parcelable
