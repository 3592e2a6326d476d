/*
 * Footprint counts: the nations, provinces and cities reached, as name lists.
 */
package cn.zenlavel.footprintmap.model

data class CountTrackModel(
    val nation: List<String>,
    val province: List<String>,
    val city: List<String>,
//足迹总数
    val total: Int
)
