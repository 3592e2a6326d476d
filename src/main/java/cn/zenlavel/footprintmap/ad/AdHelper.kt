package cn.zenlavel.footprintmap.ad

import android.app.Activity
import android.widget.FrameLayout

/**
 * 广告：the ad SDK is not part of this build, so no ad is shown; each ad reports itself finished
 * at once and the code after it runs.
 */
object AdHelper {

    /** 插屏/激励广告，结束后回调 */
    fun showAd(activity: Activity, container: FrameLayout?, onFinish: () -> Unit) {
        container?.removeAllViews()
        onFinish()
    }

    /** 按场景展示广告：成功回调 onOk，失败回调 onFail */
    fun showAd(activity: Activity, scene: Int, onOk: () -> Unit, onFail: () -> Unit) {
        onOk()
    }

    /** 信息流广告：no ad, the slot stays empty */
    fun loadExpressAd(activity: Activity, container: FrameLayout?, slotId: String, width: Int, height: Float) {
        container?.removeAllViews()
    }
}
