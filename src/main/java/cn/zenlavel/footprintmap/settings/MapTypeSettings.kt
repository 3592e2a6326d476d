package cn.zenlavel.footprintmap.settings

import cn.zenlavel.footprintmap.model.MapType
import cn.zenlavel.footprintmap.storage.BaseStorage

/** 地图类型设置：keeps a map type number (1 classic, 2 satellite, 3 easy, 4 night) as the one stored map type. */
object MapTypeSettings {
    fun setType(type: Int) =
        BaseStorage.setMapType(MapType.ofNumber(type).value)
}
