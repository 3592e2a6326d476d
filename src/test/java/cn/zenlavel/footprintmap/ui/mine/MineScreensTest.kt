/*
 * Exercises the mine tab's screens against the server AppTestSupport starts, checking both what
 * each screen shows and what the server then holds. login and addTrack call the API directly to
 * create an account and its footprints, storing id and token in BaseStorage, so screens built
 * afterwards act as that user. Replies arrive on other threads, so waitFor runs the main looper in
 * 100 ms steps until a condition holds. clickText clicks visible text, searching from the topmost
 * view down and idling after the click.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.Intent
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.login.LoginActivity
import cn.zenlavel.footprintmap.util.UrlConfig
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.MainActivity
import cn.zenlavel.footprintmap.vm.MainViewModel
import androidx.lifecycle.ViewModelProvider
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.ui.home.PersonTrackListActivity
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity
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
import stubs.server.FootprintServer
import java.time.Duration

/** The mine tab's screens against the server stand-in, one test a job. */
@RunWith(RobolectricTestRunner::class)
class MineScreensTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    /** Signs a visitor in on the server and stores the account as the sign-in screen does. */
    private fun login(name: String = "旅人") = runBlocking {
        // The visitor id carries nanoTime, so every call makes a new account. The !! fails the
        // test if login returns no data.
        val data = ApiClientHolder.apiService.login(name, "", 1, "", "", "v-" + System.nanoTime(), "", "", "visitor", "test").data!!
        BaseStorage.uId = data.user_id
        BaseStorage.userToken = data.token
        // Returned so a test can later name this user as a track's owner.
        data.user_id
    }

    /** Publishes a footprint as the signed-in user; returns its id. */
    private fun addTrack(province: String, city: String) = runBlocking {
        // Every footprint has the same coordinates; only province and city differ, and the
        // province and city counts depend on them. The track id is taken from the reply's data
        // with toString.
        api.addTrack("test", city, "到此一游", "", "2024-05-01", 1, "中国", province, city, "", "30", "120").data.toString()
    }

    /**
     * A getter, so each use reads ApiClientHolder.apiService afresh.
     */
    private val api get() = ApiClientHolder.apiService

    /** Runs the main looper until [done] holds (the requests answer on other threads). */
    private fun waitFor(done: () -> Boolean) = AppTestSupport.waitFor(stepMs = 100, done = done)

    /** Taps the visible text [text] (a row of a screen or of a popup shown over it). */
    private fun clickText(activity: Activity, text: String, row: Boolean = false) {
        fun find(v: View): View? = when {
            // Hidden views and everything under them are skipped, and children are searched last
            // to first so a popup added over the screen wins.
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view = find(activity.window.decorView)!!
        // With row set, this climbs to the view directly under the RecyclerView, so the whole row
        // is clicked. If the text is in no RecyclerView, the cast at the top of the tree throws.
        while (row && view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
        // Runs whatever the click posts, such as showing a popup.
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
        // An empty submission must show a toast and keep the screen open.
        submit.performClick()
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.edt_content).setText("希望能导出足迹")
        // Moves a second past the repeat-tap guard so the second click counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        submit.performClick()
        // The screen finishes only once the server has answered, and then the thanks toast shows.
        waitFor { activity.isFinishing }
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheVersionAndOpensTheAgreement() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val texts = AppTestSupport.texts(activity.window.decorView)
        // Matched exactly, including the two spaces before the version.
        assertTrue(texts.toString(), texts.contains("足迹地图  V1.0"))
        activity.findViewById<View>(R.id.tv_agreement).performClick()
        // The agreement link must start a screen with the agreement address in its "url" extra.
        assertEquals(UrlConfig.getAgreementUrl(activity), shadowOf(activity).nextStartedActivity.getStringExtra("url"))
    }

    @Test
    fun personCentreChangesTheSexThenDeletesTheAccount() {
        login()
        val activity = Robolectric.buildActivity(PersonActivity::class.java).setup().get()
        clickText(activity, "性别")
        clickText(activity, "女")
        // Choosing 女 must reach the server as sex 0 and be stored locally as well.
        waitFor { runBlocking { ApiClientHolder.apiService.getUserInfo().data?.sex } == 0 }
        assertEquals(0, BaseStorage.sex())
        clickText(activity, "注销账号")
        clickText(activity, "确定")
        // Deleting the account must clear the stored token, open the sign-in screen and set
        // RESULT_OK.
        waitFor { activity.isFinishing }
        assertEquals("", BaseStorage.getToken())
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun myTracksToggleShareAndDeleteAfterConfirm() {
        login()
        addTrack("江苏省", "南京市")
        addTrack("浙江省", "杭州市")
        addTrack("四川省", "成都市")
        val activity = Robolectric.buildActivity(MyTrackActivity::class.java).setup().get()
        // Rows are expected newest first, so the last added track, 成都市, is row 0.
        waitFor { AppTestSupport.texts(activity.window.decorView).contains("成都市 · 成都市") }
        activity.findViewById<BaseListView>(R.id.baseListView).recyclerView.getChildAt(0)
            .findViewById<View>(R.id.iv_menu).performClick()
        clickText(activity, "设为私密")
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.mine_set_success) }
        // 设为私密 must set is_share to 0 on the server for that one track only.
        waitFor { runBlocking { api.getMyTrack().data!!.count { it.is_share == 0 } } == 1 }
        activity.findViewById<BaseListView>(R.id.baseListView).recyclerView.getChildAt(0)
            .findViewById<View>(R.id.iv_menu).performClick()
        clickText(activity, "删除")
        clickText(activity, "确定")
        // After confirming, the server holds two tracks, the row is gone, and the screen's result
        // is RESULT_OK.
        waitFor { runBlocking { api.getMyTrack().data!!.size } == 2 }
        waitFor { !AppTestSupport.texts(activity.window.decorView).contains("成都市 · 成都市") }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // the second row is deleted before the first reply comes: each reply removes its own track
        synchronized(FootprintServer::class.java) {
            // Both deletions are sent while this block holds FootprintServer's class monitor. Rows
            // 0 and 1 still both exist on the second pass because no reply has removed a row yet.
            for (row in 0..1) {
                activity.findViewById<BaseListView>(R.id.baseListView).recyclerView.getChildAt(row)
                    .findViewById<View>(R.id.iv_menu).performClick()
                clickText(activity, "删除")
                clickText(activity, "确定")
            }
        }
        // Both the server and the list must end empty, which holds only if each reply removes the
        // track it was sent for.
        waitFor { runBlocking { api.getMyTrack().data!!.isEmpty() } }
        waitFor { activity.findViewById<BaseListView>(R.id.baseListView).items.isEmpty() }
    }

    @Test
    fun rankListsTheCheckInsAndOpensThePersonPage() {
        val name = "排行" + System.nanoTime()
        login(name)
        // The third value, 7, is expected to show as "打卡 7 个城市".
        runBlocking { api.addRank(1, 3, 7, 9) }
        val activity = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        waitFor { AppTestSupport.texts(activity.window.decorView).contains(name) }
        assertTrue(AppTestSupport.texts(activity.window.decorView).contains("打卡 7 个城市"))
        clickText(activity, name, row = true)
        // Tapping the user's row opens PersonTrackListActivity with that user as a serializable
        // UserModel in "data".
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PersonTrackListActivity::class.java.name, next.component!!.className)
        assertEquals(name, (next.getSerializableExtra("data") as UserModel).name)
    }

    @Test
    fun messagesListLikesAndMarkThemRead() {
        val owner = login("作者")
        // The owner's token is kept so that, after a second account likes the track, the owner's
        // token can be put back. The messages screen then shows the owner's inbox.
        val ownerToken = BaseStorage.getToken()!!
        val track = addTrack("浙江省", "杭州市")
        login("点赞的人")
        runBlocking { api.like(track, owner, 1) }
        BaseStorage.userToken = ownerToken
        val activity = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        waitFor { AppTestSupport.texts(activity.window.decorView).contains("点赞的人") }
        // The like shows as 未读 until its row is opened.
        assertTrue(AppTestSupport.texts(activity.window.decorView).contains("未读"))
        clickText(activity, "点赞的人", row = true)
        assertEquals(TrackDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Opening the row must mark the like read on the server, bringing likeNum to 0.
        waitFor { runBlocking { api.getMessageUnRead().data!!.likeNum } == 0 }
        // a page the pager recreates is a fresh instance with the same arguments
        val pages = activity.findViewById<ViewPager2>(R.id.viewPager).adapter as FragmentStateAdapter
        // createFragment gives a new fragment that is not yet added, carrying 1 as its "type"
        // argument.
        val again = pages.createFragment(1)
        assertFalse(again.isAdded)
        assertEquals(1, again.requireArguments().getInt("type"))
    }
    /** MainActivity (which makes the first user-info and footprint requests) with the mine tab over it. */
    private fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MineFragment is added over MainActivity's content directly rather than reached through
        // the bottom navigation.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return main
    }

    @Test
    fun mineTabCountsMyFootprintsAndSubmitsTheRank() {
        val name = "我的" + System.nanoTime()
        login(name)
        addTrack("浙江省", "杭州市")
        addTrack("浙江省", "宁波市")
        addTrack("四川省", "成都市")
        // Stored before the tab opens; with this count the tab is expected to show the rating
        // prompt.
        BaseStorage.setLaunchCount(5)
        val main = mineTab()
        // Three footprints in two provinces and three cities, shown as separate counts and as the
        // combined status text.
        waitFor { main.findViewById<TextView>(R.id.tv_track_num).text == "3" }
        assertEquals("2", main.findViewById<TextView>(R.id.tv_province_num).text)
        assertEquals("3", main.findViewById<TextView>(R.id.tv_city_num).text)
        val viewModel = ViewModelProvider(main)[MainViewModel::class.java]
        assertEquals("2个省份3个城市", viewModel.statusLiveData.value)
        val texts = AppTestSupport.texts(main.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf(name, "新版本感觉如何？去评价一下吧")))
        viewModel.getMyTrack()
        // getMyTrack is expected to also submit the counts to the rank, so this user's rank entry
        // shows city "3".
        waitFor { runBlocking { api.getRank().data!! }.any { it.user?.name == name && it.city == "3" } }
    }

    @Test
    fun visitorIsAskedToBindAndAFailedQqSignInBindsNothing() {
        login()
        val main = mineTab()
        waitFor { AppTestSupport.texts(main.window.decorView).contains("绑定QQ") }
        clickText(main, "绑定QQ")
        // With no QQ sign-in on the device, the bind button stays and the server's qq_id stays
        // empty.
        assertTrue(AppTestSupport.texts(main.window.decorView).contains("绑定QQ"))
        assertEquals("", runBlocking { api.getUserInfo().data!!.qq_id })
        // signed in to QQ on the device: the account is bound
        System.setProperty("footprint.signin.QQ", "qq-9,小红,f")
        try {
            // Moves past the repeat-tap guard before the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            clickText(main, "绑定QQ")
            waitFor { runBlocking { api.getUserInfo().data!!.qq_id } == "qq-9" }
            waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "绑定成功" }
        } finally {
            System.clearProperty("footprint.signin.QQ")
        }
    }
}
