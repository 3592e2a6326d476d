package cn.zenlavel.footprintmap.model

/**
 * A 3D model of the marker settings; isVip is 1 for VIP-only models.
 */
data class ModelModel(
    val isVip: Int,
    val fileName: String,
    val url: String,
    val image: String,
    var check: Boolean
)
