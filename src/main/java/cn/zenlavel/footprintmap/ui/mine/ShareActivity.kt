/*
 * Builds a shareable poster. A WebView loads a bundled HTML page chosen by the intent's "type"
 * extra, and the intent's "data" extra is passed into that page by calling its JavaScript setData
 * function. The avatar and the "text" extra are shown beside the page. The title bar's right
 * button hands the shareLay view to ScreenshotUtils.share. If sharing reports an error, the same
 * view is turned into a bitmap and saved to the photo album instead. The three top-level functions
 * drive the WebView and are run on the main thread through delayed posts from onBindView.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.view.CircleImageView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.zenlavel.footprintmap.bridge.JsBridge
import cn.zenlavel.footprintmap.share.ScreenshotUtils
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.showToast

class ShareActivity : BaseActivity() {
    override fun onLayoutBefore() {
        // Called before the layout creates the WebView so that the whole page, not only its
        // visible part, can be drawn into the poster bitmap.
        WebView.enableSlowWholeDocumentDraw()
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_share
    }

    override fun onBindView(view: View?) {
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Page script reaches JsBridge through the global name "zuji".
        findViewById<WebView>(R.id.webView)?.addJavascriptInterface(JsBridge(this), "zuji")
        // A transparent background lets the layout behind the page show through the poster.
        findViewById<WebView>(R.id.webView).setBackgroundColor(0)
        findViewById<WebView>(R.id.webView).background.alpha = 0
        // Defaults to 1 when the extra is missing. The value goes to the page both as a query
        // parameter and as setData's second argument.
        val type = intent.getIntExtra("type", 1)

        // Load the page first, then hand it the data once early and once more later
        Handler(Looper.getMainLooper()).postDelayed({
            loadIndexPage(this, type)
        }, 200)

        // All delays are counted from this point, not from when the page finishes loading. Data
        // delivery therefore depends on index.html having defined setData by the 500 ms or the
        // 2000 ms call.
        Handler(Looper.getMainLooper()).postDelayed({
            sendDataToWebType(this, type)
        }, 500)

        Handler(Looper.getMainLooper()).postDelayed({
            sendDataToWebLate(this, type)
        }, 2000)

        ImageUtils.loadImage(findViewById<CircleImageView>(R.id.avatar), BaseStorage.getAvatar())
        findViewById<TextView>(R.id.trackTv).text = this.intent.getStringExtra("text")
        findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setRightButton("分享海报") {
            ScreenshotUtils.share(findViewById<LinearLayout>(R.id.shareLay), object : PlatformActionListener {
                override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                    AppUtils.logError("---,", throwable!!.localizedMessage)
                    val result = ImageUtils.viewToBitmap(findViewById<LinearLayout>(R.id.shareLay))
                    // The name is the millisecond clock value, a space, then ".jpg".
                    val name = "${System.currentTimeMillis()} .jpg"
                    ImageUtils.saveToAlbum(this@ShareActivity, result, name)
                    // runOnUiThread puts the toast on the main thread whatever thread calls
                    // onError.
                    runOnUiThread {
                        showToast("已保存到相册")
                    }
                }

                override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
                }

                override fun onCancel(platform: Platform?, action: Int) {
                }
            })
            // Logged on every tap, right after sharing starts, whatever the outcome.
            AppUtils.onEvent("share_save")
        }
    }

}

fun sendDataToWebType(activity: Activity, type: Int) {
    // The "data" extra is inserted as raw script, so it must be a valid JS expression. For
    // example, data {"a":1} with type 2 gives setData({"a":1},2). A missing extra becomes
    // setData(null,2).
    activity.findViewById<WebView>(R.id.webView)?.loadUrl("javascript:setData(${activity.intent.getStringExtra("data")},$type)")
}

fun sendDataToWebLate(activity: Activity, type: Int) {
    // Builds the same URL as sendDataToWebType, so each call runs setData again with the same
    // arguments.
    activity.findViewById<WebView>(R.id.webView)?.loadUrl("javascript:setData(${activity.intent.getStringExtra("data")},$type)")
}

fun loadIndexPage(activity: Activity, type: Int) {
    activity.findViewById<WebView>(R.id.webView)?.loadUrl(
        "file:///android_asset/index.html?type=${type}"
    )
}
