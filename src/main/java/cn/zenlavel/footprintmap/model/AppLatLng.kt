/*
 * A latitude and longitude pair, in the form nearBySearch takes.
 */
package cn.zenlavel.footprintmap.model

data class AppLatLng(
    val latitude: Double,
    val longitude: Double
)
