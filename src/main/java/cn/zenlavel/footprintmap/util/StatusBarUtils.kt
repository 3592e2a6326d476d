/*
 * Sets the status bar colour of an activity's window and sizes spacer views to the status bar
 * height. With a transparent bar, screens can draw under it and still leave room for it.
 */
package cn.zenlavel.footprintmap.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * 状态栏：颜色、文字颜色、占位高度
 */
object StatusBarUtils {

    /**
     * 设置状态栏颜色；透明时内容延伸到状态栏下（页面用 [fitStatusBarHeight] 的占位 View 让开）
     * @param darkText 状态栏文字和图标是否用深色
     */
    @JvmStatic
    fun setColor(activity: Activity, color: Int, darkText: Boolean) {
        val window = activity.window
        // statusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        if (Color.alpha(color) == 0) {
            // A fully transparent colour lets content extend under the bar. A later call with an
            // opaque colour does not switch this back.
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        // true gives dark icons and text, for use on light backgrounds.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkText
    }

    /** 把占位 View 的高度设为状态栏高度 */
    @JvmStatic
    fun fitStatusBarHeight(view: View) {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // The view must already have layout params, as views inflated inside a parent do. The
        // height is 0 if the platform has no such dimension.
        view.layoutParams.height = if (id != 0) res.getDimensionPixelSize(id) else 0
        view.requestLayout()
    }
}
