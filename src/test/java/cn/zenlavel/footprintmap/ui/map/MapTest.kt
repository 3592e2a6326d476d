/*
 * Tests the map tab, the route setting dialog, the map type, display and time dialogs, and the
 * track map fragment, against the server AppTestSupport starts. mapTabWith signs a new visitor in
 * through the API, posts footprints, opens MainActivity on the map tab and waits for its count
 * text, so each data test starts from its own account. The dialogs are shown through XPopup on a
 * bare AppCompatActivity from host(). Their effects are read back from BaseStorage, AppCache and
 * the Baidu or HMS map underneath.
 */
package cn.zenlavel.footprintmap.ui.map

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.route.RouteAnimator
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.MainActivity
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.helper.ModelDownloader
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppMarker
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapModeDialog
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapShowDialog
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapTimeDialog
import cn.zenlavel.footprintmap.util.AppConfig
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.vm.MainViewModel
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.TextureMapView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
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
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MapTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    /** Signs a new visitor in with these footprints ("title,lat,lng") and opens the map tab. */
    private fun mapTabWith(vararg tracks: String): MainActivity {
        runBlocking {
            val api = ApiClientHolder.apiService
            // The visitor id carries nanoTime, so every call creates a new account that sees only
            // its own footprints. The token is stored before the activity starts so its requests
            // go out as that user.
            BaseStorage.userToken = api.login("我", "", 1, "", "", "v" + System.nanoTime(), "", "", "visitor", "t").data!!.token
            for (t in tracks) {
                // Each entry must have three comma-separated parts. A shorter one makes component3
                // throw IndexOutOfBoundsException, and a title containing a comma shifts the
                // fields.
                val (title, lat, lng) = t.split(",")
                // Every footprint gets the same province and city, so the count waited for below
                // is one province and one city however many are added.
                api.addTrack("t", title, "", "", "2024-05-01", 0, "中国", "北京市", "北京市", "东城区", lat, lng)
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.nav_map
        // the mine tab's count of my footprints' provinces and cities, shown on the map tab
        AppTestSupport.waitFor { activity.findViewById<TextView>(R.id.numTv)?.text == "1个省份1个城市" }
        return activity
    }

    /**
     * Only valid while the Baidu map is in use; the cast fails when an HMS MapView is the first
     * child.
     */
    private fun baiduMap(mapView: AppMapView) = (mapView.getChildAt(0) as TextureMapView).map

    /**
     * The popup is shown on its own context and returned as the same instance, so the test can
     * find its views and call its members.
     */
    private fun <T : BasePopupView> show(popup: T): T = popup.apply { XPopup.Builder(context).asCustom(this).show() }

    private fun host() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun mapTabShowsMyFootprintsAndHandsTheRouteToThePreview() {
        val activity = mapTabWith("天安门,39.9037,116.3978", "故宫,39.9163,116.3971")
        val mapView = activity.findViewById<AppMapView>(R.id.bmapView)
        // a tap on a footprint's marker opens its info window; its add button edits that footprint
        for ((title, at) in listOf("天安门" to AppLatLng(39.9037, 116.3978), "故宫" to AppLatLng(39.9163, 116.3971))) {
            // Each tap must open an info window whose text joins the city and the title as "北京市 ·
            // title".
            AppTestSupport.tap(mapView, at, 5f)
            assertTrue(AppTestSupport.texts(mapView).toString(), AppTestSupport.texts(mapView).contains("北京市 · $title"))
        }
        // tv_add belongs to the info window the last tap opened, which is the 故宫 footprint's.
        mapView.findViewById<View>(R.id.tv_add).performClick()
        assertEquals("cn.zenlavel.footprintmap.ui.add.UpdateTrackActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // start: the setting dialog, then the preview with the route handed over (model pack already there)
        File(ModelDownloader.getSaveDir()).mkdirs()
        File(ModelDownloader.getSaveDir() + AppConfig.defaultModel()).writeText("v")
        activity.findViewById<View>(R.id.startBtn).performClick()
        val content = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // The setting dialog is a child of the content view; single fails if none is shown or more
        // than one is.
        val dialog = (0 until content.childCount).map { content.getChildAt(it) }.filterIsInstance<MapSettingDialog>().single()
        dialog.findViewById<View>(R.id.startBtn).performClick()
        assertEquals("cn.zenlavel.footprintmap.ui.home.PreviewRouteActivity", shadowOf(activity).nextStartedActivity.component!!.className)
        // The route is handed over in footprint order, with each footprint's title as its remark.
        assertEquals(listOf("天安门", "故宫"), RouteAnimator.getRouteList().map { it.remark })
    }

    @Test
    fun startWithOneFootprintShowsTheToast() {
        val activity = mapTabWith("天安门,39.9037,116.3978")
        // With only one footprint, start must show a toast instead of the setting dialog.
        activity.findViewById<View>(R.id.startBtn).performClick()
        assertEquals("请至少添加2个足迹", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingDialogKeepsTwoPoints() {
        val points = arrayListOf(RouteModel(1.0, 1.0, "", "", "", "", "", "A", false, "", false, ""),
            RouteModel(2.0, 2.0, "", "", "", "", "", "B", false, "", false, ""))
        var confirmed: List<RouteModel>? = null
        val dialog = show(MapSettingDialog(host(), points, 2) { confirmed = it })
        // Lets the popup finish showing before its views are clicked.
        shadowOf(Looper.getMainLooper()).idle()
        // Deleting while only two points remain is refused with a toast, and the list later passed
        // to the callback still holds both.
        dialog.findViewById<View>(R.id.delTv).performClick()
        assertEquals(dialog.context.getString(R.string.make_route_at_less_two_point), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.startBtn).performClick()
        assertEquals(listOf("A", "B"), confirmed!!.map { it.remark })
    }

    @Test
    fun mapTypePickedIsStoredAndShown() {
        val activity = host()
        val mapView = AppMapView(activity).also { activity.setContentView(it) }
        // Choosing satellite stores "satellite" and switches the existing Baidu map at once.
        show(MapModeDialog(activity, mapView)).findViewById<View>(R.id.satellite).performClick()
        assertEquals("satellite", BaseStorage.getMapType())
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, baiduMap(mapView).mapType)
        // a Huawei device gets the HMS map, in the stored type; a marker listener set before the map arrives gets the tap
        ShadowBuild.setManufacturer("HUAWEI")
        val huaweiView = AppMapView(activity).also { activity.setContentView(it) }
        var tapped: AppMarker? = null
        huaweiView.setOnMarkerClickListener { tapped = it }
        var type = 0
        (huaweiView.getChildAt(0) as MapView).getMapAsync { type = it.mapType }
        // getMapAsync answers on the main looper, so type stays 0 until idle runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HuaweiMap.MAP_TYPE_SATELLITE, type)
        val at = AppLatLng(39.9037, 116.3978)
        // The index given here must come back on the AppMarker the tap reports.
        huaweiView.addMarker(at, R.drawable.map_start_icon, 2)
        AppTestSupport.tap(huaweiView, at, 5f)
        assertEquals(2, tapped!!.index)
    }

    @Test
    fun showDialogStoresItsSettings() {
        var lineChanged = false
        // Only the fourth callback is recorded, because choosing the line style is expected to
        // call it.
        val dialog = show(MapShowDialog(host(), {}, {}, {}, { lineChanged = true }))
        dialog.findViewById<View>(R.id.distanceCheckbox).performClick()
        dialog.findViewById<View>(R.id.radioButton2).performClick()
        dialog.findViewById<SeekBar>(R.id.seekBar).progress = 6
        // The checkbox click turns distance display off, radioButton2 stores a dotted line and
        // calls the line callback, and progress 6 stores an info duration of 6.
        assertEquals(listOf(false, true, true, 6), listOf(AppCache.isShowDistance(), BaseStorage.getBoolean("is_dotted_line"), lineChanged, AppCache.getInfoDuration()))
    }

    @Test
    fun timeDialogStoresTheDuration() {
        var closed = false
        val dialog = show(MapTimeDialog(host()) { closed = true })
        dialog.findViewById<SeekBar>(R.id.seekBar).progress = 20
        dialog.findViewById<View>(R.id.okTv).performClick()
        // Progress 20 must be stored as 30, so the stored duration is not the raw progress. okTv
        // both stores it and calls the close callback.
        assertEquals(30 to true, BaseStorage.getMapTime() to closed)
    }

    @Test
    fun trackMapLocatesThenLoadsThePageWithTheToken() {
        BaseStorage.userToken = "tk1"
        // Both location permissions are granted so the fragment can locate. The location expected
        // back is 北京市.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TrackMapFragment()).commitNow()
        val vm = ViewModelProvider(activity)[MainViewModel::class.java]
        AppTestSupport.waitFor { vm.locationLiveData.value != null }
        assertEquals("北京市", vm.locationLiveData.value!!.city)
        // Posting a user-info response with null data must be enough to load the page. The page is
        // the server's zuji/track.html with the stored token as its query parameter.
        vm.userInfoLiveData.value = BaseResp(200, "", null)
        val url = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        assertEquals(ApiClientHolder.serverUrl() + "zuji/track.html?token=tk1", url)
    }
}
