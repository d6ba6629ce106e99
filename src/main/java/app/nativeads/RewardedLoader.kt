package app.nativeads

import android.content.Context
import callbacks.ServiceLocator

interface RewardedLoader {
    fun loadAd(context: Context, callback: ServiceLocator): RewardedLoader
}
