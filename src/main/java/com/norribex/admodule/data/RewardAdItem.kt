/*
 * Reward settings read from the ad settings JSON: the kind of reward and its amount, which
 * defaults to one.
 */
package com.norribex.admodule.data

import android.os.Parcelable
import androidx.annotation.Keep
import config.ConfigKey
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RewardAdItem(
    @ConfigKey(name = "reward_type") val rewardType: String = "",
    @ConfigKey(name = "reward_amount") val rewardAmount: Int = 1,
) : Parcelable
