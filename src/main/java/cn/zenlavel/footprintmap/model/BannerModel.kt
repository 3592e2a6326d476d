/*
 * A banner entry pairing an image with the target its url names.
 */
package cn.zenlavel.footprintmap.model

data class BannerModel(
    val image: String,
//http 链接或页面名
    val url: String
)
