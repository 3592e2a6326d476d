/*
 * Runs the light-up map, the map colour settings, the PK list and comparison, the year-review flow
 * and the share poster against the local server on an 800 dp tall screen. The helpers idle
 * Robolectric's main looper to run delayed work and walk the whole decor view tree to find views.
 * They click the last shown match, so a popup drawn over a screen wins over the page beneath it.
 * Most checks read either BaseStorage or the last javascript URL loaded into the screen's WebView,
 * where map data arrives as a setData call.
 */
package cn.zenlavel.footprintmap.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.LightUpCityModel
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.year.NewYearActivity
import cn.zenlavel.footprintmap.ui.home.year.NewYearHelpActivity
import cn.zenlavel.footprintmap.ui.home.year.OldYearActivity
import cn.zenlavel.footprintmap.ui.home.year.ShareYearActivity
import cn.zenlavel.footprintmap.ui.mine.ShareActivity
import com.drakeet.multitype.MultiTypeAdapter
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Light-up map, map colours, PK, the year review and the share poster, through the real screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class LightUpTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    /**
     * idleFor runs every main-looper task due within ms; with 0 it runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls every 20 ms.
     */
    private fun waitFor(cond: () -> Boolean) = AppTestSupport.waitFor(stepMs = 20, done = cond)

    /**
     * A null intent is allowed, and the activity then starts with a default one.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    /**
     * nextStartedActivity removes the intent it returns, so repeated calls step through the
     * started activities in order.
     */
    private fun next(a: Activity): Intent = shadowOf(a).nextStartedActivity

    /**
     * This is the most recent URL the screen's WebView was asked to load.
     */
    private fun lastUrl(a: Activity): String = shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl

    /**
     * The tree is listed pre-order, each view before its children in child order, so views added
     * later appear later in the list.
     */
    private fun views(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Clicks the last shown TextView with exactly this text (the top-most popup's button). */
    private fun click(a: Activity, text: String) {
        // last throws when nothing matches. idle() then runs whatever the click posted to the main
        // looper.
        views(a.window.decorView).last { it is TextView && it.text.toString() == text && it.isShown }.performClick()
        idle()
    }

    /** Signs a visitor in on the server stand-in; the store then holds its token. */
    private fun signIn(name: String): String = runBlocking {
        // The name is passed as the sixth argument too.
        val login = ApiClientHolder.apiService.login(name, "", 2, "", "", name, "", "", "visitor", "").data!!
        BaseStorage.setToken(login.token)
        BaseStorage.setUserName(name)
        login.user_id
    }

    private fun addTrack(province: String) = runBlocking {
        // A shared footprint with its city named as the province plus 市, and with no date or
        // coordinates.
        ApiClientHolder.apiService.addTrack("", "t", "", "", "", 1, "中国", province, province + "市", "", "", "")
    }

    @Test
    fun lightUpWorldTogglesStoresDrawsAndOpensPoster() {
        // "Niger" is part of "Nigeria": only whole stored names count as lit
        BaseStorage.putString("world_data", "[Nigeria]")
        // Type 2 opens the world list and map.
        val a = start(LightUpMapActivity::class.java, Intent().putExtra("type", 2))
        // Lets delayed work of up to 1.1 s run, so the list is filled.
        idle(1100)
        val items = (a.findViewById<RecyclerView>(R.id.recyclerView).adapter as MultiTypeAdapter).items
        // Only checked rows count as lit, and Niger must stay unchecked.
        val lit = items.filterIsInstance<LightUpCityModel>().filter { it.checked }.map { it.cityEn }
        assertEquals(listOf("Nigeria"), lit)
        val recycler = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Checking the first row appends that country to the stored list after the ones already
        // lit.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkbox).performClick()
        assertEquals("[Nigeria, China]", BaseStorage.getString("world_data"))
        // The map is redrawn right away from the stored list, with values following the stored
        // order.
        assertEquals("javascript:setData([{\"name\":\"Nigeria\",\"value\":1},{\"name\":\"China\",\"value\":2}],2)", lastUrl(a))
        a.findViewById<View>(R.id.btn_ok).performClick()
        val poster = next(a)
        assertEquals(ShareActivity::class.java.name, poster.component!!.className)
        assertEquals(2, poster.getIntExtra("type", 0))
        // The poster text counts both lit countries.
        assertTrue(poster.getStringExtra("text")!!.contains("已点亮世界 2 个国家"))
    }

    @Test
    fun addedColourIsStoredAndRedrawsTheLightUpMap() {
        BaseStorage.putString("china_data", "[北京]")
        val map = start(LightUpMapActivity::class.java)
        idle(1100)
        click(map, "颜色设置")
        // The colour screen is started for a result, and its intent is reused both to build that
        // screen and to deliver the result back.
        val forResult = shadowOf(map).nextStartedActivityForResult
        val colors = start(MapColorSettingActivity::class.java, forResult.intent)
        // Counting first makes the check hold whatever colours are already stored.
        val before = BaseStorage.colorList.size
        click(colors, "添加颜色")
        click(colors, "确定")
        assertEquals(before + 1, BaseStorage.colorList.size)
        assertEquals(before + 1, colors.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals(Activity.RESULT_OK, shadowOf(colors).resultCode)
        // Loading a blank page first shows that the setData below comes from handling the result.
        map.findViewById<WebView>(R.id.webView).loadUrl("about:blank")
        // Delivers RESULT_OK back to the map, which then redraws.
        shadowOf(map).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        assertEquals("javascript:setData([{\"name\":\"北京\",\"value\":1}],1)", lastUrl(map))
    }

    @Test
    fun pkListShowsRanksSearchesAndOpensTheComparison() {
        for (name in listOf("小明", "小红")) {
            signIn(name)
            // Each user posts rank figures while signed in, so both appear in the PK list.
            runBlocking { ApiClientHolder.apiService.addRank(1, 2, 3, 4) }
        }
        signIn("我")
        val a = start(PkListActivity::class.java)
        waitFor { AppTestSupport.texts(a.window.decorView).contains("小红") }
        assertTrue(AppTestSupport.texts(a.window.decorView).contains("小明"))
        click(a, "搜索")
        // A search with an empty name only shows this toast.
        assertEquals("请输入pk对象的昵称", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.edt_name).setText("红")
        idle(600) // past the repeat-click guard
        click(a, "搜索")
        // Searching for 红 leaves only the matching user, so the other name disappears.
        waitFor { !AppTestSupport.texts(a.window.decorView).contains("小明") }
        (views(a.window.decorView).last { it is TextView && it.text.toString() == "小红" }.parent as View).performClick()
        val detail = next(a)
        assertEquals(PkDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("小红", (detail.getSerializableExtra("data") as UserModel).name)
    }

    @Test
    fun pkDetailComparesCountsSetsColoursAndSavesWhenSharingFails() {
        val taId = signIn("小红")
        addTrack("广东"); addTrack("四川")
        signIn("我")
        addTrack("四川")
        // single throws unless exactly one user matches, and that user must be the one signed in
        // above.
        val ta = runBlocking { ApiClientHolder.apiService.searchUser("小红") }.data!!.single()
        assertEquals(taId, ta.user_id)
        val a = start(PkDetailActivity::class.java, Intent().putExtra("data", ta))
        waitFor { a.findViewById<TextView>(R.id.personNum).text.isNotEmpty() }
        assertEquals("2个省份\n2个城市", a.findViewById<TextView>(R.id.personNum).text.toString())
        assertEquals("1个省份\n1个城市", a.findViewById<TextView>(R.id.myNum).text.toString())
        assertEquals("javascript:setData([{\"name\":\"广东\",\"value\":1002},{\"name\":\"四川\",\"value\":1003}],1)", lastUrl(a))
        click(a, "颜色设置")
        // The screen and the dialog both hold a meColor view, and the dialog's is last in the
        // tree.
        views(a.window.decorView).last { it.id == R.id.meColor }.performClick() // the dialog's swatch
        click(a, "确定")
        // The chosen colour is stored as a hex string.
        assertEquals("#FF0000", BaseStorage.getMeColor())
        click(a, "分享")
        // The toast reports that the poster was saved to the album.
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun yearReviewGuidesOncePicksCitiesAndMakesThePoster() {
        signIn("我")
        // A bare Activity serves only as the launcher for the guide.
        val host = start(Activity::class.java)
        NewYearHelpActivity.start(host)
        val help = start(NewYearHelpActivity::class.java, next(host))
        // The second call, made after the guide has opened, goes straight to OldYearActivity.
        NewYearHelpActivity.start(host)
        assertEquals(OldYearActivity::class.java.name, next(host).component!!.className)
        help.findViewById<View>(R.id.okTv).performClick()
        // Confirming the guide starts the past-year picker.
        val old = start(OldYearActivity::class.java, next(help))
        click(old, "北京")
        // A city picked for the past year is drawn with value 2022.
        assertTrue(lastUrl(old).startsWith("javascript:setData([{\"name\":\"北京\",\"value\":2022}]"))
        click(old, "下一步")
        val new = start(NewYearActivity::class.java, next(old))
        click(new, "北京"); click(new, "上海")
        click(new, "下一步")
        (views(new.window.decorView).last { it is EditText } as EditText).setText("多走走")
        click(new, "确定")
        val share = start(ShareYearActivity::class.java, next(new))
        idle(600)
        val texts = AppTestSupport.texts(share.window.decorView)
        // Each city name in the summary lines is followed by a space.
        assertTrue(texts.toString(), texts.containsAll(listOf("多走走", "我", "2022年去过：北京 ", "2023年想去：北京 上海 ", "去过还想去：北京 ")))
        // the cities go to the map once its page has finished loading, however long that takes
        assertEquals("file:///android_asset/index.html?type=1", lastUrl(share))
        val web = share.findViewById<WebView>(R.id.webView)
        // Firing onPageFinished by hand stands for the page load completing.
        shadowOf(web).webViewClient.onPageFinished(web, lastUrl(share))
        // Beijing, in both the past and the planned list, gets 2024, while Shanghai, only planned,
        // gets 2023.
        assertEquals("javascript:setData([{\"name\":\"北京\",\"value\":2024},{\"name\":\"上海\",\"value\":2023}],1)", lastUrl(share))
        click(share, "分享")
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        // Finishing the flow stores the guide flag as false.
        assertFalse(BaseStorage.getBoolean("new_year_help", true))
    }

    @Test
    fun sharePosterShowsWhatItIsHandedAndSavesWhenSharingFails() {
        val data = "[{\"name\":\"北京\",\"value\":1}]"
        val a = start(ShareActivity::class.java, Intent().putExtra("type", 1).putExtra("data", data).putExtra("text", "我 已点亮中国 1 个省份"))
        // Lets delayed work of up to 2.1 s run, so the poster map has its data.
        idle(2100)
        // The data extra is passed to setData unchanged, followed by the type.
        assertEquals("javascript:setData($data,1)", lastUrl(a))
        assertTrue(AppTestSupport.texts(a.window.decorView).contains("我 已点亮中国 1 个省份"))
        click(a, "分享海报")
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    }
}
