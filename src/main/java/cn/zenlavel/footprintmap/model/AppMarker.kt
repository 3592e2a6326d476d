package cn.zenlavel.footprintmap.model

/**
 * A tapped map marker: index is the zIndex it was added with
 */
data class AppMarker(
    val index: Int,
    val title: String?
)
