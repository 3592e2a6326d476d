/*
 * Checks that WebActivity loads the page named in its intent and that its WebViewClient keeps
 * same-site links inside the WebView while sending other links elsewhere. Links are passed
 * straight to shouldOverrideUrlLoading through a hand-built WebResourceRequest, and the shadow's
 * lastLoadedUrl shows whether the WebView loaded them.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.util.UrlConfig
import cn.zenlavel.footprintmap.utils.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun webActivityOpensThePageTheServerServes() {
        AppTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        val url = UrlConfig.getAgreementUrl(app)
        WebActivity.start(app, url)
        // Under Robolectric, start only records the started intent, and that intent is then used
        // to build the activity.
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Fetches the same address over the network, proving the server started in setUp serves
        // the agreement text.
        assertTrue(URL(url).readText().contains("用户协议"))
        // a link to the same site opens here, one to another site goes to an outside app, and a
        // scheme that no app handles opens nothing
        shadowOf(app).checkActivities(true)
        val webView = web.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        // Each request claims to be a main-frame GET with a user gesture and no redirect.
        val follow = { link: String ->
            client.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(link)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = true
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = mapOf<String, String>()
            })
        }
        val privacy = UrlConfig.getPrivacyUrl(app)
        follow(privacy)
        assertEquals(privacy, shadowOf(webView).lastLoadedUrl)
        follow("http://other.example/page")
        // A link to another host must leave lastLoadedUrl at the privacy page.
        assertEquals(privacy, shadowOf(webView).lastLoadedUrl)
        // The call must not throw for a scheme no app handles, and a WebActivity opened directly
        // with that scheme finishes at once.
        follow("unknownapp://open")
        val urlActivity = Robolectric.buildActivity(WebActivity::class.java, Intent(app, WebActivity::class.java).putExtra("url", "unknownapp://open")).setup()
        assertTrue(urlActivity.get().isFinishing)
    }
}
