package cn.zenlavel.footprintmap.ui.home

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
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(url, shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertTrue(URL(url).readText().contains("用户协议"))
    }
}
