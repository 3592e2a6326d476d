/*
 * Exercises the home tab, the public feed, the footprint detail, another user's page and the
 * manufacturer-specific home screen under Robolectric against the local server. Accounts and
 * footprints are created straight through the API. login stores the id and token in BaseStorage,
 * so whichever login ran last is the user the screens act as. Fragments are hosted in a bare
 * BaseActivity, and each test clicks real views, then checks the outcome both on screen and by
 * reading the server back through the API, polling at 600 ms steps.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.bridge.JsBridge
import cn.zenlavel.footprintmap.storage.BaseStorage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import java.time.Duration

/** The public feed, the footprint detail, another user's page and the Huawei feed, one test a job. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    /**
     * A getter, so every use reads the current ApiClientHolder.apiService.
     */
    private val api get() = ApiClientHolder.apiService

    @Before
    fun setUp() = AppTestSupport.startServer()

    /** Signs a visitor in on the server and stores the account; returns the user id. */
    private fun login(name: String): String = runBlocking {
        // The sixth argument includes System.nanoTime, so it is different on every login.
        val data = api.login(name, "", 1, "", "", "v-" + System.nanoTime(), "", "", "visitor", "test").data!!
        BaseStorage.uId = data.user_id
        BaseStorage.userToken = data.token
        data.user_id
    }

    /** Publishes a shared footprint as the signed-in user; returns its id. */
    private fun post(content: String, province: String = "浙江省") = runBlocking {
        // Share flag 1 makes the footprint public, placed at 30,120. The returned data is the new
        // footprint's id, turned into a string.
        api.addTrack("test", "", content, "", "2024-05-01", 1, "中国", province, "", "", "30", "120").data.toString()
    }

    /**
     * This reads only page 1 of the user's footprints, and first throws when the id is missing, so
     * it works while the footprint is on that page.
     */
    private fun track(userId: String, id: String) =
        runBlocking { api.getTrackList(1, userId).data!!.data!!.first { it.id == id } }

    /**
     * Polls every 600 ms instead of the shared helper's default step.
     */
    private fun waitFor(done: () -> Boolean) = AppTestSupport.waitFor(stepMs = 600, done = done)

    private fun host(fragment: Fragment): BaseActivity {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so requireView works right after host
        // returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** The list row whose content is [text]. */
    private fun row(root: View, text: String): View {
        val list = root.findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows currently laid out as children are searched, and first throws when none of
        // them matches.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_content).text == text }
    }

    @Test
    fun homeTabShowsBannersEntriesAndFeedTabs() {
        login("庚")
        // The second feed tab is expected to carry this stored name.
        BaseStorage.setUserName("庚")
        val home = HomeFragment()
        val activity = host(home)
        val banner = home.requireView().findViewById<Banner<*, *>>(R.id.banner)
        // The home banner is expected to load three pages from the server.
        waitFor { banner.realCount == 3 }
        val tabs = home.requireView().findViewById<TabLayout>(R.id.toolbar_tab)
        assertEquals(listOf("最新", "庚"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        // the first banner ("lightMap") opens the China map
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        val map = shadowOf(activity).nextStartedActivity
        assertEquals(LightUpMapActivity::class.java.name, map.component!!.className)
        // The map is opened with type 1, where the world map later uses type 2.
        assertEquals(1, map.getIntExtra("type", 0))
        // the entry offers China or the world
        home.requireView().findViewById<View>(R.id.chinaTv).performClick()
        // The China entry opens a chooser; its world option is found by text and the first match
        // is clicked.
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, "点亮世界", View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("type", 0))
        home.requireView().findViewById<View>(R.id.routeTv).performClick()
        assertEquals(MakeRouteActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun feedLikesCommentsAndOpensTheDetail() {
        // The poster publishes first, and then another user signs in, so the like and the comment
        // come from someone other than the author.
        val poster = login("乙")
        val id = post("西湖边走走")
        login("甲")
        val feed = TrackListFragment.newInstance(TrackListFragment.RECOMMEND_TYPE)
        val activity = host(feed)
        waitFor { AppTestSupport.texts(feed.requireView()).contains("西湖边走走") }

        row(feed.requireView(), "西湖边走走").findViewById<View>(R.id.tv_like).performClick()
        // The server's like count is checked first, then the row's label.
        waitFor { track(poster, id).like_num == 1 }
        assertEquals("1", row(feed.requireView(), "西湖边走走").findViewById<TextView>(R.id.tv_like).text)

        row(feed.requireView(), "西湖边走走").findViewById<View>(R.id.tv_comment).performClick()
        val dialog = activity.window.decorView
        dialog.findViewById<View>(R.id.sendTv).performClick()
        // An empty comment is refused with this toast and nothing is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // Idles a second before the second tap on the send button, longer than the 500 ms window
        // in which a repeated tap is ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.findViewById<EditText>(R.id.edtContent).setText("真美")
        dialog.findViewById<View>(R.id.sendTv).performClick()
        waitFor { track(poster, id).comment_num == 1 }

        row(feed.requireView(), "西湖边走走").performClick()
        assertEquals(TrackDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun detailShowsCommentsLikesAndHides() {
        val me = login("丙")
        val id = post("雪山日出")
        runBlocking { api.comment(id, me, "好壮观") }
        BaseStorage.putBoolean("is_share_user_id", true)
        val intent = Intent(RuntimeEnvironment.getApplication(), TrackDetailActivity::class.java)
            .putExtra("data", track(me, id))
        val detail = Robolectric.buildActivity(TrackDetailActivity::class.java, intent).setup().get()
        waitFor { AppTestSupport.texts(detail.window.decorView).containsAll(listOf("雪山日出", "好壮观")) }

        // The detail's header row is found by its content, in the same way as a feed row.
        row(detail.window.decorView, "雪山日出").findViewById<View>(R.id.tv_like).performClick()
        waitFor { track(me, id).like_num == 1 }
        detail.findViewById<TextView>(R.id.tv_menu).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "隐藏成功" }
        // After hiding, the server reports the footprint as not shared, with is_share 0.
        assertEquals(0, runBlocking { api.getMyTrackPage(1).data!!.data!!.first { it.id == id }.is_share })
    }

    @Test
    fun personPageShowsCountsTracksAndTheProvinceMap() {
        val other = login("丁")
        val id = post("成都火锅", "四川省")
        // a private footprint, which no one else counts or sees on the map
        runBlocking { api.addTrack("test", "", "私事", "", "2024-05-02", 0, "中国", "西藏自治区", "", "", "29.6", "91.1") }
        // The user model comes from the public footprint, in the form the person page takes as its
        // extra.
        val user = track(other, id).user
        // A different account views the page.
        login("戊")
        val intent = Intent(RuntimeEnvironment.getApplication(), PersonTrackListActivity::class.java).putExtra("data", user)
        val page = Robolectric.buildActivity(PersonTrackListActivity::class.java, intent).setup().get()
        waitFor { AppTestSupport.texts(page.window.decorView).contains("成都火锅") }
        // the counts come from their own call
        waitFor { page.findViewById<TextView>(R.id.tv_province_num).text == "1" }
        val web = shadowOf(page.findViewById<WebView>(R.id.webView))
        // The page's WebView registers a JsBridge under the name "zuji".
        assertTrue(web.getJavascriptInterface("zuji") is JsBridge)
        // The map gets only the public province, with value 1.
        waitFor { web.lastLoadedUrl == "javascript:setData([{\"name\":\"四川省\",\"value\":1}],1)" }
    }

    @Test
    fun huaweiHomeShowsTheUsersOwnFootprints() {
        // The home fragment checks this manufacturer value, then hides the feed tabs and lists the
        // signed-in user's own footprints.
        ShadowBuild.setManufacturer("HUAWEI")
        login("己")
        post("我的第一条足迹")
        val home = HomeFragment()
        host(home)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.toolbar_tab).visibility)
        waitFor { AppTestSupport.texts(home.requireView()).contains("我的第一条足迹") }
    }
}
