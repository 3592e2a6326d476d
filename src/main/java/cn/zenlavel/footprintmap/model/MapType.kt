/*
 * Map styles with their stored strings; ofNumber uses its own order, satellite before easy, so an
 * entry's ordinal is not its number.
 */
package cn.zenlavel.footprintmap.model

/**
 * 地图样式：value 是 BaseStorage 存在 "map_type" 下的值，也是 AppMapView.setMapType(String) 显示的样式
 */
enum class MapType(val value: String) {
    Classic("normal"),
    Easy("terrain"),
    Satellite("satellite"),
    Night("dark");

    companion object {
        /** The map type numbered 1 classic, 2 satellite, 3 easy, 4 night; classic for any other number. */
        fun ofNumber(type: Int): MapType = listOf(Classic, Satellite, Easy, Night).getOrElse(type - 1) { Classic }
    }
}
