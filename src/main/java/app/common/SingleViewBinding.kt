package app.common

import android.view.View

/** R8-merged view binding: the root view of a one-view layout and the layout's kind (10 = play-time popup). */
class SingleViewBinding(@JvmField val view: View, val kind: Int)
