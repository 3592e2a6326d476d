/*
 * A marker icon entry: id, icon address, built-in flag, mutable check flag.
 */
package cn.zenlavel.footprintmap.model

data class MarkerModel(
    val id: Int,
//图标地址
    val marker: String,
    val isSystemIcon: Boolean,
    var check: Boolean
)
