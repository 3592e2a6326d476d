/*
 * Names the map, playback and route settings used elsewhere and maps each one to a key in the MMKV
 * store that BaseStorage uses. Most calls pass straight to BaseStorage, so either side sees what
 * the other writes, and a key that was never written reads as the getter's default.
 */
package cn.zenlavel.footprintmap.storage

import cn.zenlavel.footprintmap.util.AppUtils
import com.tencent.mmkv.MMKV

/**
 * 地图与路线设置：与 BaseStorage 共用 MMKV 存储和键名，任一方写入的值另一方都能读到
 */
object AppCache {
    // 华为设备用华为地图（否则百度地图）
    fun isHuaweiMap(): Boolean = AppUtils.isHuawei(null)

    /** 整数设置，即 BaseStorage.getInt（路线预览按此名读取） */
    fun getInt(key: String, default: Int = 0): Int = BaseStorage.getInt(key, default)
    /**
     * Reads the default MMKV instance directly, which is the same store BaseStorage wraps, so keys
     * are shared with it.
     */
    fun getFloat(key: String, default: Float): Float = MMKV.defaultMMKV().decodeFloat(key, default)
    fun isVip(): Boolean = BaseStorage.getBoolean("is_vip")

    // 轨迹显示设置（MapShowDialog）
    fun getInfoDuration(): Int = BaseStorage.getShowTime()
    fun isShowDistance(): Boolean = BaseStorage.isShowDistance()
    /**
     * Reads the "show_city" flag, the same value as BaseStorage.isShowCity.
     */
    fun isShowRouteCount(): Boolean = BaseStorage.isShowCity()

    // 路线预览（MapTimeDialog 的视频时长；其余没有写入的地方，取默认值）
    fun getPlaySpeed(): Int = BaseStorage.getMapTime()
    fun getPauseDuration(): Int = getInt("pause_duration", 0)
    /**
     * Defaults differ per flag: smooth rotation, capture and point markers are on and tilt is off
     * until a value is written.
     */
    fun isSmoothRotation(): Boolean = BaseStorage.getBoolean("is_smooth_rotation", true)
    fun isTilt(): Boolean = BaseStorage.getBoolean("is_tilt", false)
    fun isCaptureAllowed(): Boolean = BaseStorage.getBoolean("is_capture_allowed", true)
    fun isShowPointMarker(): Boolean = BaseStorage.getBoolean("is_show_point_marker", true)

    // 模型与标记缓存
    fun getModelListJson(): String? = BaseStorage.getModelCache()
    fun getMarkerListJson(): String? = BaseStorage.getString("marker_list")
    /**
     * Overwrites the whole list stored under "marker_list". Before the first write,
     * getMarkerListJson returns an empty string, not null.
     */
    fun setMarkerListJson(json: String) = BaseStorage.putString("marker_list", json)

    // 制作路线：未保存的草稿、我的路线
    fun getDraftRoute(): String = BaseStorage.getString("draft_route")
    fun saveDraftRoute(json: String) = BaseStorage.putString("draft_route", json)
    fun saveMyRoutes(json: String) = BaseStorage.putString("my_routes", json)
}
