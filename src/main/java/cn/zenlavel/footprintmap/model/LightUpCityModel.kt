package cn.zenlavel.footprintmap.model

/** 点亮地图的一个地区：显示名、是否已点亮、存储和地图上用的名称 */
data class LightUpCityModel(
    val city: String,
    var checked: Boolean,
    val cityEn: String
)
