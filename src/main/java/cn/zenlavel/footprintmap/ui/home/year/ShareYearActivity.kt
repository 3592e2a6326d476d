/*
 * Builds a shareable summary of places from one year's list and the next year's list, shown as
 * text rows and as a map drawn by a local web page. onLayoutBefore reads both lists and a wish
 * from the intent and merges them into allList. onBindView sets up the WebView, the labels and the
 * buttons. loadMapData colours the legend views from stored colours and sends each place, tagged
 * by which lists hold it, to the page's setData. It runs when the page finishes loading and again
 * after the colour dialog calls back.
 */
package cn.zenlavel.footprintmap.ui.home.year

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.NewYearColorSettingDialog

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.google.gson.Gson

import cn.zenlavel.footprintmap.bridge.JsBridge
import cn.zenlavel.footprintmap.share.ScreenshotUtils

import kotlinx.android.synthetic.main.activity_share_year.*

import com.lxj.xpopup.XPopup

import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils

/**
 * 分享年度数据页面
 */
class ShareYearActivity : BaseActivity() {
    private var newList = arrayListOf<String>()
    private var oldList = arrayListOf<String>()
    private var allList = arrayListOf<String>()
    private var wish = ""
    override fun onInflaterViewId(): Int = R.layout.activity_share_year
    override fun onLayoutBefore() {
        // The platform requires this before any WebView is created; it makes the WebView draw the
        // whole page rather than only the visible part, which matters when shareLay is captured as
        // a bitmap.
        WebView.enableSlowWholeDocumentDraw()
        oldList = intent.getStringArrayListExtra("old") as ArrayList<String>
        newList = intent.getStringArrayListExtra("new") as ArrayList<String>
        // The string template turns a missing extra into the text "null" rather than a null value.
        wish = "${intent.getStringExtra("wish")}"
        allList.addAll(oldList)
        allList.addAll(newList)
        // LinkedHashSet drops duplicates and keeps first-seen order: old [A, B] and new [B, C]
        // give [A, B, C].
        allList = ArrayList(LinkedHashSet(allList))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onBindView(view: View?) {
        webView.settings.javaScriptEnabled = true
        // The page's scripts reach JsBridge through the global object named "zuji".
        webView?.addJavascriptInterface(JsBridge(this@ShareYearActivity), "zuji")
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.background.alpha = 0 // 设置填充透明度 范围：0-255
        // setData exists only once index.html has finished loading, so the data is sent then.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loadMapData()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            webView?.loadUrl("file:///android_asset/index.html?type=1")
        }, 200)
        wishTv.text = wish
        nameTv.text = BaseStorage.getUserName()
        ImageUtils.loadImage(avatar, BaseStorage.getAvatar())
        var oldAddStr = ""
        // Each name is followed by one space, so the text ends with a space; an empty list gives
        // an empty string.
        oldList.forEach {
            oldAddStr += "$it "
        }
        var newAddStr = ""
        newList.forEach {
            newAddStr += "$it "
        }
        var twoAddStr = ""
        // Looping over the deduplicated allList lists each shared place once; with the example
        // above this gives "B ".
        allList.forEach {
            if (oldList.contains(it) && newList.contains(it)) {
                twoAddStr += "$it "
            }
        }
        oldListTv.text = "2022年去过：$oldAddStr"
        newListTv.text = "2023年想去：$newAddStr"
        // When no place is in both lists, the overlap label and its row are hidden entirely.
        if (TextUtils.isEmpty(twoAddStr)) {
            twoListTv.visibility = View.GONE
            twoYearLay.visibility = View.GONE
        } else {
            twoListTv.text = "去过还想去：$twoAddStr"
        }
        baseTitleBarView.setRightButton("颜色设置") {
            XPopup.Builder(this)
                .asCustom(NewYearColorSettingDialog(this) {
                    loadMapData()
                })
                .show()
        }
        ImageUtils.onClick(shareBtn) {
            ScreenshotUtils.share(
                shareLay,
                object : PlatformActionListener {
                    override fun onComplete(
                        platform: Platform?,
                        action: Int,
                        res: HashMap<String, Any>?
                    ) {
                    }

                    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                        AppUtils.log("---,", t!!.localizedMessage)
                        // When sharing fails, the same view is saved to the album under a
                        // timestamp file name instead.
                        ImageUtils.saveToAlbum(
                            this@ShareYearActivity,
                            ImageUtils.viewToBitmap(shareLay),
                            "${System.currentTimeMillis()} .jpg"
                        )
                        // runOnUiThread makes the toast show on the main thread whatever thread
                        // delivers this callback.
                        runOnUiThread {
                            AppUtils.showToast("已保存到相册")
                        }
                    }

                    override fun onCancel(platform: Platform?, action: Int) {
                    }

                })
            AppUtils.onEvent("share_save_year")
        }
    }

    private fun loadMapData() {
        // Color.parseColor throws IllegalArgumentException if a stored colour string cannot be
        // parsed.
        oldColorV.setBackgroundColor(Color.parseColor(BaseStorage.getOldYearColor()))
        newColorV.setBackgroundColor(Color.parseColor(BaseStorage.getNewYearColor()))
        twoColorV.setBackgroundColor(Color.parseColor(BaseStorage.getTwoYearColor()))
        var webMapList = arrayListOf<WebMapModel>()
        allList.forEach {
            // Every allList entry comes from at least one list, so exactly one branch matches.
            // 2024 marks both lists, 2022 only the old one and 2023 only the new one. For [A, B,
            // C] this gives A→2022, B→2024 and C→2023.
            if (oldList.contains(it) && newList.contains(it)) {//两年都有
                webMapList.add(WebMapModel(it, 2024))
            } else if (oldList.contains(it) && !newList.contains(it)) {
                webMapList.add(WebMapModel(it, 2022))
            } else if (!oldList.contains(it) && newList.contains(it)) {
                webMapList.add(WebMapModel(it, 2023))
            }
        }
        val json = Gson().toJson(webMapList)
        // The JSON array is written straight into the script as setData's first argument, so the
        // page must already define setData.
        webView?.loadUrl("javascript:setData($json,1)")
    }
}
