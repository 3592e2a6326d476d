package cn.zenlavel.footprintmap.utils

import android.annotation.SuppressLint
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
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (!request?.url.toString().startsWith("http:") && !request?.url.toString().startsWith("https:")) {
                    // Hand non-web schemes to an external app
                    val intent = Intent(Intent.ACTION_VIEW, request?.url ?: Uri.parse(url))
                    startActivity(intent)
                } else {
                    view!!.loadUrl(request?.url.toString())
                }
                return true
            }
        }
        openUrl(webView, url!!)
    }

    fun openUrl(webView: WebView, url: String) {
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
            finish()
        } else {
            webView.loadUrl(url)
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
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context!!.startActivity(intent)
        }
    }
}
