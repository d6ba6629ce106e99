package selector

import com.norribex.admodule.data.AdUnitItem

/** The next unit to try: the first one left, or null when none is left. */
fun selectAdUnit(units: ArrayList<AdUnitItem>?): AdUnitItem? = units?.firstOrNull()
