package cn.zenlavel.footprintmap.model

/**
 * 地图样式：value is what BaseStorage keeps under "map_type" and what AppMapView.setMapType(String) shows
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
