/*
 * Typed key-value storage over the default MMKV instance for login state, profile, privacy
 * consent, launch count, map colours and map settings. Every getter takes a default that is
 * returned when the key is absent. Every setter goes through paramSave, which picks the MMKV
 * encode overload from the value's runtime type. Other objects such as AppCache read the same
 * keys, so renaming a key constant changes what both sides see.
 */
package cn.zenlavel.footprintmap.storage

import cn.zenlavel.footprintmap.model.UserModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * 本地存储（MMKV）：每项数据存于一个键下
 */
object BaseStorage {
    private const val TOKEN = "token"
    private const val USER_ID = "user_id"
    private const val USER_NAME = "user_name"
    private const val AVATAR = "avatar"
    private const val SEX = "sex"
    private const val USER_JSON = "user_json"
    private const val LOGIN_TYPE = "login_type"
    private const val AGREE_PRIVACY = "agree_privacy"
    private const val LAUNCH_COUNT = "launch_count"
    private const val COLOR_LIST = "color_list"
    /**
     * Used, as a fresh mutable copy, when no colour list is stored.
     */
    private val DEFAULT_COLORS = listOf("#FF7043", "#42A5F5", "#66BB6A", "#FFCA28", "#AB47BC")

    /**
     * A getter, so every access fetches the default instance instead of holding one from object
     * creation.
     */
    private val kv: MMKV get() = MMKV.defaultMMKV()

    /**
     * Boolean, Int, Long, Float and Double keep their MMKV types, and any other value is stored as
     * its toString(), so it must be read back with getString. For example, a Long 5 is stored as a
     * long, so read it with getLong.
     */
    fun paramSave(key: String, value: Any) {
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is Double -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun getBoolean(key: String, default: Boolean = false): Boolean = kv.decodeBool(key, default)
    fun putBoolean(key: String, value: Boolean) = paramSave(key, value)
    fun getInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)
    fun putInt(key: String, value: Int) = paramSave(key, value)
    fun getLong(key: String, default: Long = 0L): Long = kv.decodeLong(key, default)
    fun putLong(key: String, value: Long) = paramSave(key, value)
    /**
     * MMKV may return null for a missing key. The elvis keeps the result non-null, so an absent
     * string reads as the default, which is an empty string unless one is passed.
     */
    fun getString(key: String, default: String = ""): String = kv.decodeString(key, default) ?: default
    fun putString(key: String, value: String) = paramSave(key, value)

    // 登录信息
    var userToken: String?
        get() = getToken()
        set(value) = putString(TOKEN, value ?: "")
    /**
     * As with userToken, assigning null writes an empty string instead of removing the key, so the
     * getter then returns "" rather than null.
     */
    var uId: String?
        get() = getUserId()
        set(value) = putString(USER_ID, value ?: "")

    fun getToken(): String? = getString(TOKEN)
    fun setToken(token: String) = putString(TOKEN, token)
    fun getUserId(): String = getString(USER_ID)
    fun setUserId(userId: String) = putString(USER_ID, userId)
    fun setLoginType(type: Int) = putInt(LOGIN_TYPE, type)
    /**
     * Logged in means a non-zero login type, and the type reads as 0 until setLoginType stores
     * another value.
     */
    fun isLogin(): Boolean = getInt(LOGIN_TYPE) != 0

    // 用户资料
    fun getUserName(): String? = getString(USER_NAME)
    fun setUserName(name: String) = putString(USER_NAME, name)
    fun getAvatar(): String? = getString(AVATAR)
    fun setAvatar(avatar: String) = putString(AVATAR, avatar)
    /**
     * Returns 2 when no sex has been stored, and never returns null despite the nullable type.
     */
    fun sex(): Int? = getInt(SEX, 2)
    fun setSex(sex: Int) = putInt(SEX, sex)
    fun setUserJson(json: String) = putString(USER_JSON, json)
    /**
     * Parses the stored JSON on each call with a new Gson. Before setUserJson runs, the stored
     * value is an empty string, which Gson turns into null.
     */
    fun userInfo(): UserModel? = Gson().fromJson(getString(USER_JSON), UserModel::class.java)

    // 隐私协议
    fun isAgreePrivacy(): Boolean = getBoolean(AGREE_PRIVACY)
    fun setAgreePrivacy() = putBoolean(AGREE_PRIVACY, true)

    // 启动次数
    fun getLaunchCount(): Int = getInt(LAUNCH_COUNT)
    fun setLaunchCount(count: Int) = putInt(LAUNCH_COUNT, count)

    // 地图颜色
    val colorList: MutableList<String>
        get() {
            val json = getString(COLOR_LIST)
            // An empty string means nothing is stored, so the five defaults are used. The returned
            // list is a new object on each call, so changing it does not change what is stored.
            if (json.isEmpty()) return DEFAULT_COLORS.toMutableList()
            // The TypeToken tells Gson the element type, so the result is a mutable list of
            // strings.
            return Gson().fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
        }

    /**
     * Each colour falls back to a fixed hex string when its key is unset, and several colours
     * share the same default.
     */
    fun getMeColor(): String = getString("color_me", "#FF7043")
    fun getTaColor(): String = getString("color_ta", "#42A5F5")
    fun getTogetherColor(): String = getString("color_together", "#AB47BC")
    fun getOldYearColor(): String = getString("color_old_year", "#42A5F5")
    fun getNewYearColor(): String = getString("color_new_year", "#FF7043")
    fun getTwoYearColor(): String = getString("color_two_year", "#AB47BC")

    // 地图设置
    fun getMapType(): String = getString("map_type", "normal")
    fun setMapType(type: String) = putString("map_type", type)
    /**
     * Defaults are 3 for "show_time", on for both display flags and 30 for "map_time".
     */
    fun getShowTime(): Int = getInt("show_time", 3)
    fun setShowTime(time: Int) = putInt("show_time", time)
    fun isShowDistance(): Boolean = getBoolean("show_distance", true)
    fun setShowDistance(show: Boolean) = putBoolean("show_distance", show)
    fun isShowCity(): Boolean = getBoolean("show_city", true)
    fun setShowCity(show: Boolean) = putBoolean("show_city", show)
    fun getMapTime(): Int = getInt("map_time", 30)
    fun setMapTime(time: Int) = putInt("map_time", time)
    fun getModelCache(): String? = getString("model_cache")
    fun setModelCache(json: String) = putString("model_cache", json)
    fun setLocationCount(count: Int) = putInt("location_count", count)

    // 在线参数
    fun getOnlineData(): String? = getString("online_data")
    fun setOnlineData(json: String) = putString("online_data", json)

    fun isShareUserId(): Boolean = getBoolean("is_share_user_id")
    /**
     * This object only ever switches debug on; none of its methods clears "is_debug".
     */
    fun enableDebug() = putBoolean("is_debug", true)
    fun isDebug(): Boolean = getBoolean("is_debug")
}
