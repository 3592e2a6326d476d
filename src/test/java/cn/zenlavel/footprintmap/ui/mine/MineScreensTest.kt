package cn.zenlavel.footprintmap.ui.mine

import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import cn.zenlavel.footprintmap.util.UrlConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The mine tab's screens against the server stand-in, one test a job. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    /** Signs a visitor in on the server and stores the account as the sign-in screen does. */
    private fun login(visitor: String = "v-" + System.nanoTime()) = runBlocking {
        val data = ApiClientHolder.apiService.login("旅人", "", 1, "", "", visitor, "", "", "visitor", "test").data!!
        BaseStorage.uId = data.user_id
        BaseStorage.userToken = data.token
    }

    /** Runs the main looper until [done] holds (the requests answer on other threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** Taps the visible text [text] (a row of a screen or of a popup shown over it). */
    private fun clickText(activity: Activity, text: String) {
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        find(activity.window.decorView)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun trackListShowsTheVisitedProvinces() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackListActivity::class.java)
            .putExtra("type", "province")
            .putStringArrayListExtra("data", arrayListOf("浙江省", "四川省"))
        val activity = Robolectric.buildActivity(TrackListActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = AppTestSupport.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("去过的省份", "浙江省", "四川省")))
    }

    @Test
    fun feedbackRefusesAnEmptyTextThenSends() {
        login()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val submit = activity.findViewById<View>(R.id.btn_submit)
        submit.performClick()
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.edt_content).setText("希望能导出足迹")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        submit.performClick()
        waitFor { activity.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreement() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val texts = AppTestSupport.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("足迹地图  V1.0"))
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        assertEquals(UrlConfig.getAgreementUrl(activity), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun personCentreChangesTheSexThenDeletesTheAccount() {
        login()
        val activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        clickText(activity, "性别")
        clickText(activity, "女")
        waitFor { runBlocking { ApiClientHolder.apiService.getUserInfo().data?.sex } == 0 }
        assertEquals(0, BaseStorage.sex())
        clickText(activity, "注销账号")
        clickText(activity, "确定")
        waitFor { activity.isFinishing }
        assertEquals("", BaseStorage.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
