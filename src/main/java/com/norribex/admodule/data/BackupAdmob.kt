/*
 * Holds backup ad settings, with each property bound to a config key through ConfigKey and given a
 * default, so the no-argument constructor builds a complete parcelable instance.
 */
package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

/**
 * Keep stops code shrinking from removing or renaming the class and its properties.
 */
@Keep
@Parcelize
data class BackupAdmob(
    @ConfigKey(name = "backup_inter_placement") var backInterPlacement: String = "inter_backup",
    @ConfigKey(name = "backup_native_placement") var backNativePlacement: String? = null,
    @ConfigKey(name = "backup_enable") var backupEnable: Boolean = false,
    @ConfigKey(name = "time_reload") var timeReload: Long = 3
) : Parcelable {
    companion object {
        private val DEFAULT = BackupAdmob()
    }
}
