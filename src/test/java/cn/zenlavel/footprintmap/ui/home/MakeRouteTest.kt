/*
 * Covers the route-making screen and what hangs off it: adding points by search, undo and the
 * stored draft, navigation through the directions service with the non-member point limit, saving,
 * marker settings with 3D model downloads, the saved-route list, the course list, point reduction
 * and route JSON. setUp signs in a fresh visitor, so every test starts as a non-member unless it
 * pays an order on the server. makeRoute builds the screen through resume and idles 1.1 s for the
 * map and draft. Popups are reached as the last child of the content view, and results are checked
 * on screen, in AppCache and BaseStorage, in model files on disk and through the API.
 */
package cn.zenlavel.footprintmap.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteAnimator
import app.route.RoutePlanner
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.AppTestSupport.waitFor
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.helper.ModelDownloader
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.model.RouteModelListDeserializer
import cn.zenlavel.footprintmap.model.toJsonListWithoutEmptyStrings
import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.MarkerSettingDialog
import cn.zenlavel.footprintmap.ui.home.dialog.RouteCourseDialog
import cn.zenlavel.footprintmap.util.DistanceUtils
import cn.zenlavel.footprintmap.utils.WebActivity
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.FootprintServer
import java.io.File
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MakeRouteTest {
    private val api get() = ApiClientHolder.apiService
    /**
     * These are getters, so every use builds a new RouteModel, and a test that changes a point in
     * place leaves the others untouched.
     */
    private val beijing get() = RouteModel(39.9037, 116.3978, "", "", "", "", "", "", false, "", false, "")
    private val tianjin get() = RouteModel(39.1533, 117.1807, "", "", "", "", "", "", false, "", false, "")

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        runBlocking {
            // Only the token is stored, which is enough for the API calls and screens below.
            BaseStorage.userToken = api.login("我", "", 1, "", "", "v" + System.nanoTime(), "", "", "visitor", "t").data!!.token
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The topmost popup (or guide) over the activity's content. */
    private fun top(a: Activity) = a.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1) }

    /**
     * Depth-first search for the first TextView whose whole text equals the given string, or null.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Depth-first search for the first EditText, or null when there is none.
     */
    private fun editText(v: View): EditText? =
        v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }

    private fun row(list: RecyclerView, i: Int): View {
        // Idles so the list can lay out before its holder is looked up; the !! throws if row i is
        // not bound.
        idle(100)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The make-route screen, once its map is ready and the handed-in route or draft is drawn. */
    private fun makeRoute(intent: Intent = Intent()) =
        Robolectric.buildActivity(MakeRouteActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MakeRouteActivity::class.java))
            .setup().also { idle(1100) }

    /**
     * Parses the draft JSON kept in AppCache as a list of RouteModel.
     */
    private fun draft() = Gson().fromJson<List<RouteModel>>(AppCache.getDraftRoute(), object : TypeToken<List<RouteModel>>() {}.type)

    @Test
    fun addSearchUndoClearAndTheDraft() {
        val screen = makeRoute()
        val a = screen.get()
        // the model pack is fetched from the server's model host
        waitFor { File(ModelDownloader.getSaveDir() + "xiaoche.obj").exists() }
        // The camera is moved to Beijing before a point is added and the search runs.
        a.findViewById<AppMapView>(R.id.bmapView).moveCameraTo(AppLatLng(39.9037, 116.3978))
        a.findViewById<View>(R.id.addTv).performClick()
        a.findViewById<EditText>(R.id.searchEt).setText("故宫")
        a.findViewById<View>(R.id.searchTv).performClick()
        val results = a.findViewById<RecyclerView>(R.id.searchRv)
        waitFor { results.adapter!!.itemCount == 1 }
        row(results, 0).performClick()
        // Pausing the screen comes before reading AppCache. The draft then holds the point from
        // the add button, with no title, and the picked place.
        screen.pause()
        assertEquals(listOf("", "故宫博物院"), draft().map { it.title })
        screen.resume()
        // Undo removes the last point before the screen is torn down.
        a.findViewById<View>(R.id.reBackTv).performClick()
        screen.pause().stop().destroy()
        // the next visit opens the draft; clearing asks first
        val next = makeRoute()
        next.get().findViewById<View>(R.id.sortIv).performClick()
        // The sort button opens a popup that offers 保存.
        assertTrue(find(top(next.get()), "保存") != null)
        next.get().findViewById<View>(R.id.delIv).performClick()
        find(top(next.get()), "确定")!!.performClick()
        next.pause()
        // After the confirmed clear, pausing leaves an empty draft.
        assertEquals(0, draft().size)
        // a member who has the first model pack gets the second one too
        val order = runBlocking { api.wxPay("18", "月度会员", 1) }.data!!
        // The order is marked paid on the server, and then the pay screen receives a success
        // response from the payment SDK.
        FootprintServer.payOrder(order.prepayid)
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get()
            .onResp(PayResp().apply { errCode = com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK })
        makeRoute()
        // Once a member, the next visit also downloads the second model file.
        waitFor { File(ModelDownloader.getSaveDir() + "siyu.dae").exists() }
    }

    @Test
    fun navigationFollowsTheDirectionsServiceWithinTheVipLimit() {
        // Six points exceed the five that a non-member may navigate.
        var a = makeRoute(Intent().putExtra("list", arrayListOf(beijing, tianjin, beijing, tianjin, beijing, tianjin))).get()
        a.findViewById<View>(R.id.navigationIv).performClick()
        assertEquals("非会员最多只支持5个点导航", ShadowToast.getTextOfLatestToast())
        a = makeRoute(Intent().putExtra("list", arrayListOf(beijing, tianjin))).get()
        a.findViewById<View>(R.id.navigationIv).performClick()
        // Walking mode is chosen and confirmed, and the test waits until the planning popup is
        // gone.
        find(top(a), "步行")!!.performClick()
        top(a).findViewById<View>(R.id.okTv).performClick()
        waitFor { find(top(a), "正在规划路线…") == null }
        a.findViewById<View>(R.id.previewTv).performClick()
        assertEquals("cn.zenlavel.footprintmap.ui.home.PreviewRouteActivity", shadowOf(a).nextStartedActivity.component!!.className)
        // RouteAnimator holds the route list that the preview plays.
        val route = RouteAnimator.getRouteList()
        // The route starts and ends at the two user points.
        assertEquals(listOf(beijing.lat, tianjin.lat), listOf(route.first().lat, route.last().lat))
        // the service's points in between are kept, none nearer the one kept before it than a hundredth of the way
        val at = { p: RouteModel -> AppLatLng(p.lat, p.lng) }
        val via = route.filter { it.isNavigationPoint }
        assertTrue(via.isNotEmpty())
        // The minimum gap is a hundredth of the straight distance between the two points.
        val step = DistanceUtils.distance(at(beijing), at(tianjin)) / 100
        (listOf(route.first()) + via).zipWithNext { p, q -> assertTrue(DistanceUtils.distance(at(p), at(q)) >= step) }
        // undoing a point after navigating drops the navigated line: the preview follows the points left
        val b = makeRoute(Intent().putExtra("list", arrayListOf(beijing, tianjin, beijing))).get()
        b.findViewById<View>(R.id.navigationIv).performClick()
        find(top(b), "步行")!!.performClick()
        top(b).findViewById<View>(R.id.okTv).performClick()
        waitFor { find(top(b), "正在规划路线…") == null }
        // Undo drops the third point, and with it the navigated line.
        b.findViewById<View>(R.id.reBackTv).performClick()
        b.findViewById<View>(R.id.previewTv).performClick()
        // The preview has only the two points left, with no navigation points between them.
        assertEquals(listOf(beijing.lat, tianjin.lat), RouteAnimator.getRouteList().map { it.lat })
    }

    @Test
    fun reducingAStraightRouteEndsWithAtMostFiftyPoints() {
        // 60 points on one straight line: every tolerance leaves the two ends, none leaves 50
        val points = ArrayList((0 until 60).map { beijing.copy(lat = 30 + it * 0.01, lng = 120.0) })
        var reduced = arrayListOf<RouteModel>()
        // Runs on a daemon thread with a 10 s join, so a reduction that never ends fails the test
        // instead of hanging the run.
        val worker = thread(isDaemon = true) { reduced = RoutePlanner().reduceRoutePoints(points) }
        worker.join(10000)
        assertFalse("still reducing", worker.isAlive)
        assertTrue(reduced.size <= 50)
        // The two end points come through unchanged.
        assertEquals(listOf(points.first(), points.last()), listOf(reduced.first(), reduced.last()))
    }

    @Test
    fun saveNewUnderATypedNameThenAnExistingOneOnlyWhenChanged() {
        val a = makeRoute(Intent().putExtra("list", arrayListOf(beijing, tianjin, beijing))).get()
        a.findViewById<View>(R.id.saveIv).performClick()
        // The route name is typed into the popup's field.
        editText(top(a))!!.setText("京津")
        find(top(a), "确定")!!.performClick()
        // The screen finishes after a new route is saved.
        waitFor { a.isFinishing }
        val saved = runBlocking { api.getMyRouteList() }.data!!.single()
        assertEquals("京津", saved.title)
        val b = makeRoute(Intent().putExtra("data", saved)).get()
        b.findViewById<View>(R.id.saveIv).performClick()
        // A route opened from a saved one and left unchanged is not saved again.
        assertEquals("路线没有修改", ShadowToast.getTextOfLatestToast())
        b.findViewById<View>(R.id.reBackTv).performClick()
        idle(600) // a second tap on the same button within 500 ms is ignored
        b.findViewById<View>(R.id.saveIv).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "保存成功" }
        // After the undo, the saved route holds two points.
        assertEquals(2, JSONArray(runBlocking { api.getMyRouteList() }.data!!.single().route).length())
    }

    @Test
    fun markerSettingsPickAModelAndKeepTheVipGate() {
        // Caches the server's model list in BaseStorage for the dialog to read.
        BaseStorage.setModelCache(Gson().toJson(runBlocking { api.getModelList() }.data))
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val point = beijing
        var saved = false
        // The first callback records the save; the second does nothing here.
        val dialog = MarkerSettingDialog(a, point, { saved = true }, {})
        XPopup.Builder(a).asCustom(dialog).show()
        waitFor { dialog.markerAdapter.itemCount == 2 }
        dialog.findViewById<View>(R.id.addIconTv).performClick()
        // Adding an icon needs membership, so a non-member gets the membership prompt.
        assertTrue(find(top(a), a.getString(R.string.make_route_setting_this_open_vip)) != null)
        find(top(a), "取消")!!.performClick()
        // the free model is downloaded from the server, then shown by the 3D view
        row(dialog.findViewById(R.id.recyclerView), 0).performClick()
        waitFor { dialog.imagePreview.visibility == View.GONE }
        assertTrue(File(ModelDownloader.getSaveDir() + "car.obj").exists())
        dialog.findViewById<EditText>(R.id.remarkEdt).setText("起点")
        dialog.findViewById<View>(R.id.closeTv).performClick()
        assertTrue(saved)
        // The dialog writes the remark, the model file name and the 3D flag into the point it was
        // given.
        assertEquals(listOf("起点", "car.obj", "true"), listOf(point.remark, point.model, point.is3D.toString()))
    }

    @Test
    fun myRoutesRenameDeleteAndPick() {
        runBlocking { api.addMyRoute("甲", "[]"); api.addMyRoute("乙", "[]") }
        val a = Robolectric.buildActivity(MyRouteListActivity::class.java).setup().get()
        val list = a.findViewById<BaseListView>(R.id.baseListView).recyclerView
        waitFor { list.adapter!!.itemCount == 2 }
        // A long click opens the route menu.
        row(list, 0).performLongClick()
        find(top(a), "修改名称")!!.performClick()
        editText(top(a))!!.setText("丙")
        find(top(a), "确定")!!.performClick()
        // The server keeps the renamed route first.
        waitFor { runBlocking { api.getMyRouteList() }.data!!.map { it.title } == listOf("丙", "乙") }
        waitFor { AppTestSupport.texts(list).contains("丙") }
        // The second row is deleted.
        row(list, 1).performLongClick()
        find(top(a), "删除路线")!!.performClick()
        find(top(a), "确定")!!.performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        row(list, 0).performClick()
        // Tapping a row finishes the screen with RESULT_OK and that route as the data extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("丙", (shadowOf(a).resultIntent.getSerializableExtra("data") as MyRouteModel).title)
    }

    @Test
    fun courseListOpensTheCoursePage() {
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RouteCourseDialog(a)
        XPopup.Builder(a).asCustom(dialog).show()
        waitFor { find(dialog, "如何制作线路") != null }
        (find(dialog, "如何制作线路")!!.parent as View).performClick()
        val page = shadowOf(a).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // The course page URL ends with the course file's path.
        assertTrue(page.getStringExtra("url")!!.endsWith("/uploads/course_make_route.html"))
    }

    @Test
    fun routeJsonDropsEmptyStringsAndReadsBackWithDefaults() {
        // The helper leaves out string fields that are empty, so nation is missing from the JSON.
        val json = Gson().toJsonListWithoutEmptyStrings(listOf(beijing.copy(remark = "A", index = 2)))
        assertFalse(json.contains("nation"))
        val type = object : TypeToken<ArrayList<RouteModel>>() {}.type
        // The registered deserializer fills the missing fields back in, so the point reads back
        // equal to the one written.
        val back: ArrayList<RouteModel> = GsonBuilder().registerTypeAdapter(type, RouteModelListDeserializer()).create().fromJson(json, type)
        assertEquals(listOf(beijing.copy(remark = "A", index = 2)), back)
    }
}
