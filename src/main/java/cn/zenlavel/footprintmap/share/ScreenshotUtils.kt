/*
 * Draws a view into a bitmap and shares it as an image through ShareSDK's Wechat platform; the
 * outcome goes to the given listener.
 */
package cn.zenlavel.footprintmap.share

import android.view.View
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.zenlavel.footprintmap.util.ImageUtils

/**
 * 截取 View 为图片，通过 ShareSDK 分享到微信；结果回调给 listener
 */
object ScreenshotUtils {

    fun share(view: View, listener: PlatformActionListener) {
        val params = Platform.ShareParams()
        params.setShareType(Platform.SHARE_IMAGE)
        params.setImageData(ImageUtils.viewToBitmap(view))
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        // Set before share is called, so the listener is in place when the result comes back.
        platform.platformActionListener = listener
        platform.share(params)
    }
}
