/*
 * Starts the ad services once per process, before any activity runs: it creates the app-open ad
 * manager, then sets up ad storage and ad revenue tracking.
 */
package com.norribex.airhorn

import app.di.Hilt_CemApplication
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.norribex.admodule.manager.CemAppOpenManager
import app.ads2.AdManagerExt
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CemApplication : Hilt_CemApplication() {

    override fun onCreate() {
        super.onCreate()
        CemAppOpenManager.getInstance(this@CemApplication)

        // Keeps the application context and sets up MMKV storage once
        AdManagerExt.init(applicationContext)
        AppsFlyerAdRevenue.initialize(AppsFlyerAdRevenue.Builder(this).build())
    }
}
