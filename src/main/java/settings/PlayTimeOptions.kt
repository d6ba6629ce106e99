package settings

/** Play-time (delayed play) options: first = delay in seconds (0 = off), second = label. */
object PlayTimeOptions {
    val options: ArrayList<Pair<Long, String>> = arrayListOf(
        0L to "Off", 5L to "5s", 10L to "10s", 15L to "15s", 30L to "30s", 60L to "1m", 120L to "2m", 300L to "5m",
    )
}
