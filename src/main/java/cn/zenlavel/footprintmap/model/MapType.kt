package cn.zenlavel.footprintmap.model

/**
 * 地图样式：value is what BaseStorage keeps under "map_type" and what AppMapView.setMapType(String) shows
 */
enum class MapType(val value: String) {
    Classic("normal"),
    Easy("terrain"),
    Satellite("satellite"),
    Night("dark")
}
