/*
 * Shows the url from the url extra in a WebView with JavaScript and DOM storage on, and exposes a
 * JsBridge to pages as zuji. Links that keep the start page's scheme and authority load inside the
 * view. Other links, and a start url that is not http or https, go to external apps through
 * ACTION_VIEW. Back steps through the page history before it closes the screen.
 */
package cn.zenlavel.footprintmap.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import cn.zenlavel.footprintmap.bridge.JsBridge

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity

import kotlinx.android.synthetic.main.activity_web.webView

class WebActivity : BaseActivity() {
    @SuppressLint("SetJavaScriptEnabled")
    override fun setData() {
        // A missing or empty url closes the screen at once, which also keeps the later url!! from
        // being null.
        val url = intent.getStringExtra("url")
        if (TextUtils.isEmpty(url)) {
            finish()
            return
        }
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        webView.addJavascriptInterface(JsBridge(this), "zuji")
        val home = Uri.parse(url)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request?.url?.scheme != home.scheme || request?.url?.authority != home.authority) {
                    // Hand non-web schemes and other sites to an external app, so the bridge serves
                    // only the start page's origin
                    val intent = Intent(Intent.ACTION_VIEW, request?.url ?: Uri.parse(url))
                    startActivitySafely(intent)
                } else {
                    view!!.loadUrl(request?.url.toString())
                }
                // Both branches return true, so the WebView never navigates on its own, and
                // same-origin pages load only through the explicit loadUrl.
                return true
            }
        }
        openUrl(webView, url!!)
    }

    fun openUrl(webView: WebView, url: String) {
        // When the start url is not web, such as a custom scheme, the screen finishes right after
        // the handoff, leaving no empty WebView open.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivitySafely(intent)
            finish()
        } else {
            webView.loadUrl(url)
        }
    }

    // No app may handle the link; then nothing opens
    private fun startActivitySafely(intent: Intent) {
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_web
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        fun start(context: Context?, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", url)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
        }
    }
}
