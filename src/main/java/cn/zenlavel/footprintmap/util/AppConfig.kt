/*
 * Supplies the app version name and the locations of the default route marker and the default 3D
 * model. MODEL_HOST is a getter, so marker URLs are built from the current API server address on
 * each call.
 */
package cn.zenlavel.footprintmap.util

import cn.zenlavel.footprintmap.api.ApiClientHolder

/**
 * 应用配置：版本名、路线默认标记和默认 3D 模型
 */
object AppConfig {

    /** Host of the marker files: the app's server (the setting "footprint.server") serves them. */
    private val MODEL_HOST get() = ApiClientHolder.serverUrl() + "uploads/"

    @JvmStatic
    fun getVersionName(): String {
        val context = AppContextHolder.get()
        // Needs AppContextHolder.init to have run first, and a null versionName becomes an empty
        // string.
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

    /** 路线第一个点的默认标记图片 */
    @JvmStatic
    fun defaultMarker(): String = MODEL_HOST + "marker/default.png"

    /** 默认模型文件名，下载目录下存在即已下载 */
    @JvmStatic
    fun defaultModel(): String = "xiaoche.obj"

    /** 默认模型的下载包，解压后得到 [defaultModel] */
    @JvmStatic
    fun getModelUrl(): String = "https://models.example/model/xiaoche.zip"
}
