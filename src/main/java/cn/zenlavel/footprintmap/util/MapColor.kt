package cn.zenlavel.footprintmap.util

/**
 * A line colour for the map SDKs: a colour given without alpha (0xRRGGBB) is made opaque
 */
fun Int.toMapColor(): Int = if (this ushr 24 == 0) this or (0xFF shl 24) else this
