package cn.zenlavel.footprintmap.splash

import android.app.Activity
import android.widget.FrameLayout

/**
 * 开屏广告：the ad SDK is not part of this build, so no ad is shown and the splash reports it
 * finished at once.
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
