/*
 * A banner slot that never loads: onFail runs at once and onLoaded never does.
 */
package cn.zenlavel.footprintmap.ad

import android.app.Activity
import android.view.View

/**
 * 横幅广告：本构建不含广告 SDK，不加载横幅，onFail 清空广告位。
 */
object AdManager {
    fun showBanner(activity: Activity?, onLoaded: (View) -> Unit, onFail: () -> Unit) {
        onFail()
    }
}
