/*
 * Ad networks under the names used in the ad settings, with a lookup from mediation adapter class
 * names.
 */
package com.norribex.admodule.enums

enum class AdNetwork(val networkName: String) {
    ADMOB("admob"),
    APPLOVIN("applovin"),
    META("facebook"),
    OTHER("other");

    companion object {
        /**
         * Matches the settings name or the constant name, ignoring case, so "facebook" and "meta"
         * both give META; null or an unknown name gives null.
         */
        fun parse(name: String?): AdNetwork? = entries.firstOrNull { it.networkName.equals(name, true) || it.name.equals(name, true) }

        /** Maps a mediation adapter class name (null for AdMob itself) to its network. */
        fun fromAdapterClassName(className: String?): AdNetwork = when {
            className == null || className.contains("admob", true) -> ADMOB
            className.contains("applovin", true) -> APPLOVIN
            className.contains("facebook", true) -> META
            else -> OTHER
        }
    }
}
