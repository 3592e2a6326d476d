/*
 * A ranked altitude entry: position, name, address, altitude and avatar.
 */
package cn.zenlavel.footprintmap.model

data class AltitudeModel(
    val rank: Int,
    val name: String,
    val address: String,
    val altitude: Double,
    val avatar: String
)
