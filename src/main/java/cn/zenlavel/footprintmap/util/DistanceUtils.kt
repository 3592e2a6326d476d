/*
 * Great-circle distance in metres between two coordinates, computed with the haversine formula.
 */
package cn.zenlavel.footprintmap.util

import cn.zenlavel.footprintmap.model.AppLatLng
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 两点距离：大圆（haversine）距离，单位米
 */
object DistanceUtils {
    @JvmStatic
    fun distance(from: AppLatLng, to: AppLatLng): Double {
        val dLat = Math.toRadians(to.latitude - from.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(from.latitude)) * cos(Math.toRadians(to.latitude)) * sin(dLng / 2).pow(2)
        // 6371009 is Earth's mean radius in metres. For example, one degree of latitude along a
        // meridian gives about 111195 m.
        return 2 * 6371009 * asin(sqrt(a))
    }
}
