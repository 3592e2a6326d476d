/*
 * Ad entry points that show nothing. Each one clears its container and reports completion at once,
 * on the caller's thread, so the flow after an ad carries on unchanged.
 */
package cn.zenlavel.footprintmap.ad

import android.app.Activity
import android.widget.FrameLayout

/**
 * 广告：本构建不含广告 SDK，不展示广告；每个广告立即报告结束，其后的代码照常运行。
 */
object AdHelper {

    /** 插屏/激励广告，结束后回调 */
    fun showAd(activity: Activity, container: FrameLayout?, onFinish: () -> Unit) {
        container?.removeAllViews()
        onFinish()
    }

    /** 按场景展示广告：成功回调 onOk，失败回调 onFail */
    fun showAd(activity: Activity, scene: Int, onOk: () -> Unit, onFail: () -> Unit) {
        // onOk always runs and onFail never does.
        onOk()
    }

    /** 信息流广告：无广告，广告位留空 */
    fun loadExpressAd(activity: Activity, container: FrameLayout?, slotId: String, width: Int, height: Float) {
        container?.removeAllViews()
    }
}
