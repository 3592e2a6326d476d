/*
 * Initial great-circle bearing from one coordinate to another, in degrees.
 */
package cn.zenlavel.footprintmap.util

import cn.zenlavel.footprintmap.model.AppLatLng
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 方位角：从一点到另一点的大圆初始方位，自正北起的度数，-180..180（东为正）
 */
object GeoUtils {
    @JvmStatic
    fun getBearing(from: AppLatLng, to: AppLatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val y = sin(dLng) * cos(lat2)
        val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng)
        // atan2 keeps the sign. Due east from (0,0) to (0,1) gives 90, due west gives -90, and
        // identical points give 0.
        return Math.toDegrees(atan2(y, x))
    }
}
