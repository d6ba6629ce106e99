package analytics

import android.util.Log

/** The app's own log of ad revenue (each paid event, next to the AppsFlyer report). */
object AdRevenueLogger {
    fun logRevenue(network: String, adType: String, adUnit: String, revenue: Double, currencyIso: String) {
        Log.d("AdRevenueLogger", "ad_revenue network=$network type=$adType unit=$adUnit value=$revenue $currencyIso")
    }
}
