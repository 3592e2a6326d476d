package cn.zenlavel.footprintmap.util

import android.location.Location
import cn.zenlavel.footprintmap.model.AppLatLng

/**
 * 地图计算
 */
object MapUtils {

    /** 两点间的距离，米 */
    @JvmStatic
    fun distance(from: AppLatLng, to: AppLatLng): Double {
        val result = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0].toDouble()
    }
}
