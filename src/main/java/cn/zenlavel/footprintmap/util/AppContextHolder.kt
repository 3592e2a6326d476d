/*
 * Holds one process-wide Context. init must run before any get, because get throws
 * IllegalStateException until then.
 */
package cn.zenlavel.footprintmap.util

import android.content.Context

/**
 * 全局 Context：Application 启动时 init，之后在没有界面的地方（日志、Toast、统计、请求）取用
 */
object AppContextHolder {

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        // Keeps the application context so that no Activity is held, and falls back to the given
        // context if the application context is null.
        this.context = context.applicationContext ?: context
    }

    @JvmStatic
    fun get(): Context = context ?: throw IllegalStateException("AppContextHolder.init() has not been called")
}
