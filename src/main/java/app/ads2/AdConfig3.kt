package app.ads2

import android.content.Context
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.google.gson.FieldNamingStrategy
import com.google.gson.GsonBuilder
import com.norribex.admodule.data.AdManager
import config.ConfigKey

/**
 * Holder of the ad settings, read once from the defaults file shipped in assets, each value under
 * its @ConfigKey name.
 */
object AdConfig3 {
    private const val TAG = "AdConfig3"
    private const val DEFAULTS_FILE = "ad_config.json"

    private var settings: AdManager? = null

    /** Paid (VIP) state. Nothing in the app can buy it, so it answers not paid (ads on). */
    private var isVip = false

    fun init(context: Context) {
        if (settings != null) return
        settings = try {
            val gson = GsonBuilder()
                .setFieldNamingStrategy(FieldNamingStrategy { it.getAnnotation(ConfigKey::class.java)?.name ?: it.name })
                .create()
            context.assets.open(DEFAULTS_FILE).bufferedReader().use { gson.fromJson(it, AdManager::class.java) }
        } catch (e: Exception) {
            Log.e(TAG, "ad config not read: ${e.message}")
            null
        }
    }

    fun currentAdManager(): AdManager? = settings
    fun adManager(): AdManager? = settings
    fun getAdManager(): AdManager? = settings

    fun isAdsEnabled(): Boolean {
        if (isVip) {
            Log.d(TAG, "Ads disabled: User VIP")
            return false
        }
        return settings?.config?.enableAds ?: false
    }

    fun isEnabled(): Boolean = isAdsEnabled()

    @VisibleForTesting
    fun setVipForTest(vip: Boolean) {
        isVip = vip
    }

    @VisibleForTesting
    fun setAdManagerForTest(adManager: AdManager?) {
        settings = adManager
    }
}
