/*
 * Static helpers shared across screens: debug and error logging, short toasts, checks on server
 * responses, analytics events, and queries about the device, the screen and the system bars.
 * Several of them accept a null Context and then use AppContextHolder, so AppContextHolder.init
 * must have run first. checkResponse builds on isSuccess and showToast, and isShareRestricted
 * reuses isHuawei.
 */
package cn.zenlavel.footprintmap.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.utils.OnlineDataUtil
import com.umeng.analytics.MobclickAgent

/**
 * 工具类：日志、Toast、请求结果判断、友盟统计、设备与屏幕信息
 */
object AppUtils {

    private const val TAG = "footprint"

    @JvmStatic
    fun log(tag: String, msg: String?) {
        // msg.toString() turns a null message into the text "null", so every call writes a log
        // line.
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun log(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun logError(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }

    @JvmStatic
    fun logError(msg: String?) = logError(TAG, msg)

    @JvmStatic
    fun showToast(msg: String?) = showToast(null, msg)

    /**
     * 短 Toast，context 为空时用全局 Context；不在主线程时切到主线程显示
     */
    @JvmStatic
    fun showToast(context: Context?, msg: String?) {
        // Null or empty text shows nothing.
        if (msg.isNullOrEmpty()) return
        // The application context outlives the calling screen, so a toast that is posted and shown
        // later does not hold an Activity.
        val appContext = (context ?: AppContextHolder.get()).applicationContext
        val show = Runnable { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
        // Toasts are shown on the main looper. From any other thread the same Runnable is posted
        // there, so it runs after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }

    /** 请求是否成功（不提示） */
    @JvmStatic
    fun isSuccess(resp: BaseResp<*>?): Boolean = resp != null && resp.isSuccess()

    /**
     * 请求是否成功，失败时 Toast 服务端返回的信息
     */
    @JvmStatic
    fun checkResponse(context: Context?, resp: BaseResp<*>?): Boolean {
        if (isSuccess(resp)) return true
        // Shows a generic retry message when there is no response or its msg is empty. For
        // example, a null resp shows the generic text and the method returns false.
        showToast(context, if (resp == null || resp.msg.isEmpty()) "请求失败，请稍后重试" else resp.msg)
        return false
    }

    /** 友盟统计事件 */
    @JvmStatic
    fun onEvent(eventId: String) {
        // Uses the global Context, so events can be sent without a screen.
        MobclickAgent.onEvent(AppContextHolder.get(), eventId)
    }

    /** 友盟统计事件，带一个标签（如入口名称） */
    @JvmStatic
    fun onEventValue(eventId: String, value: String?) {
        // A null value is sent as the text "null".
        MobclickAgent.onEvent(AppContextHolder.get(), eventId, value.toString())
    }

    /** 在线参数 ad_close 为 1 时关闭广告 */
    @JvmStatic
    fun isAdClosed(context: Context?): Boolean = OnlineDataUtil.getValue("ad_close", "0") == "1"

    /** 华为渠道首页没有公开动态，发布时不提供公开分享 */
    @JvmStatic
    fun isShareRestricted(context: Context?): Boolean = isHuawei(context)

    /** 界面已关闭（或没有界面）时拦截点击 */
    @JvmStatic
    fun shouldIntercept(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /**
     * Reads only Build.MANUFACTURER and compares it ignoring case. The context argument is not
     * used, so callers may pass null.
     */
    @JvmStatic
    fun isHuawei(context: Context?): Boolean = Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)

    /** 平板：屏幕尺寸为 large 及以上 */
    @JvmStatic
    fun isPad(context: Context?): Boolean {
        val layout = (context ?: AppContextHolder.get()).resources.configuration.screenLayout
        // Masks out the size bits of screenLayout. Large and xlarge screens count as a pad, and
        // normal and small screens do not.
        return (layout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    /** 调试模式下显示在版本号前的设备信息 */
    @JvmStatic
    fun getDebugInfo(context: Context): String =
        " ${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE} (${VersionUtils.getVersionCode(context)})"

    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /**
     * Uses the system density and adds 0.5 so that toInt rounds to the nearest pixel. For example,
     * 10dp at density 2.75 is 27.5 + 0.5, which gives 28 px.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** 导航栏高度（px） */
    @JvmStatic
    fun getNavigationBarHeight(context: Context = AppContextHolder.get()): Int {
        val res = context.resources
        // Looks up the platform dimension by name. The height is returned whether or not the bar
        // is shown, so pair this with hasNavigationBar.
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        // Returns 0 when the platform defines no such resource.
        return if (id != 0) res.getDimensionPixelSize(id) else 0
    }

    /** 系统是否显示导航栏 */
    @JvmStatic
    fun hasNavigationBar(context: Context): Boolean {
        val res = context.resources
        val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
        // Returns false when the platform has no such resource, as well as when the resource is
        // set to false.
        return id != 0 && res.getBoolean(id)
    }
}
