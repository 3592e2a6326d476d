package cn.zenlavel.footprintmap.ad

import android.app.Activity
import android.view.View

/**
 * 横幅广告：the ad SDK is not part of this build, so no banner loads and onFail clears the slot.
 */
object AdManager {
    fun showBanner(activity: Activity?, onLoaded: (View) -> Unit, onFail: () -> Unit) {
        onFail()
    }
}
