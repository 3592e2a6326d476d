/*
 * Thin Kotlin extensions that forward to AppUtils and ImageUtils, plus a repeat-click guard and a
 * Glide circle-crop loader.
 */
package cn.zenlavel.footprintmap.util

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import cn.zenlavel.footprintmap.model.BaseResp
import com.bumptech.glide.Glide

/** 两次点击的最小间隔（毫秒） */
private const val CLICK_INTERVAL = 500L

/**
 * 防重复点击：间隔内的再次点击被忽略
 */
fun View.clickNoRepeat(block: () -> Unit) {
    // Each listener keeps its own last accepted time; -1 means none yet, so the first click always
    // runs.
    var lastTime = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Ignored clicks leave lastTime alone: clicks at 0, 300 and 600 ms run the first and
        // third, since 300 < 500 and 600 >= 500.
        if (lastTime < 0 || now - lastTime >= CLICK_INTERVAL) {
            lastTime = now
            block()
        }
    }
}

fun String.showToast() = AppUtils.showToast(this)

fun Context.showToast(msg: String) = AppUtils.showToast(this, msg)

/** 请求是否成功，失败时 Toast 服务端返回的信息 */
fun Context.checkResponse(resp: BaseResp<*>?): Boolean = AppUtils.checkResponse(this, resp)

/** 友盟统计事件，事件 id 为字符串本身 */
fun String.onEvent() = AppUtils.onEvent(this)

fun String.onEventValue(value: String?) = AppUtils.onEventValue(this, value)

fun ImageView.loadImage(url: String?) = ImageUtils.loadImage(this, url)

/** 加载为圆形图片 */
fun ImageView.loadCircle(url: String?) {
    Glide.with(this).load(url).circleCrop().into(this)
}
