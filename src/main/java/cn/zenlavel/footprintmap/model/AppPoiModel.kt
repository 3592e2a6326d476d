/*
 * A searched place; PoiSearchHelper always fills nation with 中国. Serializable, so it fits Intent
 * extras.
 */
package cn.zenlavel.footprintmap.model

import java.io.Serializable

data class AppPoiModel(
    val title: String,
    val address: String,
    val province: String,
    val city: String,
    val nation: String,
    val latitude: Double,
    val longitude: Double
) : Serializable
