/*
 * A located point: its coordinates with the city and address text.
 */
package cn.zenlavel.footprintmap.model

data class AppLocation(
    val latitude: Double,
    val longitude: Double,
    val city: String,
    val address: String
)
