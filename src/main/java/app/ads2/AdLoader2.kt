package app.ads2

import android.content.Context
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.enums.AdNetwork
import callbacks.ServiceLocator
import interstitial.InterstitialManager
import loader.LoadResultListener
import nativead.NativeManager
import app.ads.manager.RewardedManager
import selector.selectAdUnit

class AdLoader2 {

    fun loadAd(context: Context?, adPlacement: String?, filterUnits: ArrayList<AdUnitItem>?, callback: LoadResultListener) {
        // A null pick fails the load at once and no manager is created.
        val adUnitItem: AdUnitItem? = selectAdUnit(filterUnits)
        val adUnitItem2: AdUnitItem = if (adUnitItem != null) {
            adUnitItem
        } else {
            callback.onLoadFailed("ad unit null")
            return
        }
        val adNetwork: AdNetwork? = AdNetwork.parse(adUnitItem2.adNetwork)
        // A network that does not parse maps to -1, and any code without a branch gives a null
        // manager, which is reported as a load failure.
        val adManager = when (if (adNetwork == null) -1 else AdNetworkSwitchMap.`$SwitchMap$com$cem$admodule$enums$AdNetwork`[adNetwork.ordinal]) {
            1 -> RewardedManager(adUnitItem2.adUnit)
            2 -> InterstitialManager(adUnitItem2.adUnit)
            3 -> NativeManager(adUnitItem2.adUnit)
            else -> null
        }
        if (adManager != null) {
            adManager.loadAd(context, ServiceLocator(adPlacement, adUnitItem2, callback, filterUnits, this, context, 8))
        } else {
            callback.onLoadFailed("ad manager null")
        }
    }

    companion object {
        @JvmField
        val TAG: String = AdLoader2::class.java.simpleName

        @JvmField
        val INSTANCE: AdLoader2 = AdLoaderFactory.instance
    }

    val loadingUnits: HashMap<String, Any> = HashMap()
}
