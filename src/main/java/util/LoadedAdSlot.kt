package util

/** Slot of one loaded ad: the ad data and its network. */
class LoadedAdSlot(val kind: Int) {
    var data: Any? = null
    var network: Any? = null
}
