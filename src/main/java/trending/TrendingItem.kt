package trending

import model.Sound

/** A trending row's payload, handed to the trending adapter's click handler. */
data class TrendingItem(val data: Sound)
