/*
 * Ad settings that hold the test device ids, with none by default.
 */
package adsconfig

data class AdsConfiguration(val testDeviceIds: List<String> = emptyList())
