/*
 * Splash step that shows nothing: it clears the container and calls onFinish at once on the
 * caller's thread, and one lazily created instance is shared.
 */
package cn.zenlavel.footprintmap.splash

import android.app.Activity
import android.widget.FrameLayout

/**
 * 开屏广告：本构建不含广告 SDK，不展示广告，开屏立即报告结束。
 */
class SplashManager private constructor() {

    fun showSplash(activity: Activity, container: FrameLayout?, onFinish: () -> Unit) {
        container?.removeAllViews()
        onFinish()
    }

    companion object {
        val instance: SplashManager by lazy { SplashManager() }
    }
}
