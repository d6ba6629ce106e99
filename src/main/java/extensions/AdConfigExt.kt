/*
 * Lookups into the AdManager maps; a null map or a missing key yields null.
 */
package extensions

import com.norribex.admodule.data.AdManager
import com.norribex.admodule.data.AdUnitItem
import com.norribex.admodule.data.PlacementItem

fun AdManager.findPlacement(key: String?): PlacementItem? = placementList?.get(key)

fun AdManager.findAdUnits(unit: String?): List<AdUnitItem>? = adUnitList?.get(unit)
