/*
 * Saves a numbered map type as its style string: 3 stores "terrain", while 0 or 9 store "normal".
 */
package cn.zenlavel.footprintmap.settings

import cn.zenlavel.footprintmap.model.MapType
import cn.zenlavel.footprintmap.storage.BaseStorage

/** 地图类型设置：把地图类型编号（1 经典、2 卫星、3 简洁、4 夜间）存为唯一保存的地图类型 */
object MapTypeSettings {
    fun setType(type: Int) =
        BaseStorage.setMapType(MapType.ofNumber(type).value)
}
