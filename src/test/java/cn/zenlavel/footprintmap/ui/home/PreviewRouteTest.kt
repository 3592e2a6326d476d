/*
 * Drives the route preview and road-letter screens under Robolectric against the server
 * AppTestSupport starts, with each route handed over through RouteAnimator's static route list
 * before the activity is built. The animator's timer counts real time while the main looper only
 * moves when the test advances it, so runUntil does both in turns until a condition holds. The
 * helpers read results back: tapped reports which markers taps hit, find and click reach buttons
 * in popups over the screen, and saved reads the first file written to a media collection. setUp
 * keeps each run to one second so a full run and its restart fit within runUntil's limit.
 */
package cn.zenlavel.footprintmap.ui.home

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.route.RouteAnimator
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.helper.ModelDownloader
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.DistanceUtils
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.wxapi.WXPayEntryActivity
import com.baidu.mapapi.map.TextureMapView
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PreviewRouteTest {
    /**
     * Fixed coordinates shared by the tests; the expected kilometre text is computed from them
     * with DistanceUtils, so it follows whatever values are set here.
     */
    private val beijing = AppLatLng(39.9042, 116.4074)
    private val tianjin = AppLatLng(39.0842, 117.2009)
    private val shanghai = AppLatLng(31.2304, 121.4737)

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        BaseStorage.setMapTime(1) // a one-second run
    }

    /**
     * Fills only the fields these tests vary. The city name goes into both slots after the
     * country, so three different cities also count as three provinces, as the "3个省份 3个城市" check
     * expects. A 3D point also names xiaoche.obj, which the first test writes into the model
     * directory beforehand.
     */
    private fun point(at: AppLatLng, city: String, remark: String, is3D: Boolean = false, nav: Boolean = false) =
        RouteModel(at.latitude, at.longitude, "中国", city, city, "", "", remark, is3D, "", false, if (is3D) "xiaoche.obj" else "", nav)

    /** Runs the main looper ahead while the animator's timer runs in real time, until [done]. */
    private fun runUntil(done: () -> Boolean) {
        // The deadline is 30 seconds of wall-clock time. Once it passes, check throws
        // IllegalStateException("timed out"), so a condition that never holds fails the test
        // instead of hanging it.
        val end = System.currentTimeMillis() + 30000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // The sleep lets the real-time timer advance, and idleFor then runs 40 ms of
            // main-looper time so posted frames and delayed updates happen. Both are needed,
            // because idling the looper alone does not move a timer that counts wall-clock time.
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
        }
    }

    /** The topmost view showing [text] (a popup's button over the screen) */
    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (g.childCount - 1 downTo 0).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /**
     * The !! throws when no view shows the text, so a missing button fails the test at this point.
     * find searches children last to first, so a popup added over the screen wins over a view
     * beneath it with the same text.
     */
    private fun click(activity: Activity, text: String) = find(activity.window.decorView, text)!!.performClick()

    /** The zIndex of the topmost marker each tap (a point, pixels over it) finds on [mapView]. */
    private fun tapped(mapView: AppMapView, vararg taps: Pair<AppLatLng, Float>): List<Int> {
        val found = mutableListOf<Int>()
        // The list is new on each call and the listener is replaced each time, so repeated calls
        // inside runUntil never mix results. A tap that hits no marker adds nothing, so the list
        // comes out shorter and a comparison such as listOf(2, 2) fails until the markers are
        // drawn.
        mapView.setOnMarkerClickListener { found += it.index }
        taps.forEach { (at, above) -> AppTestSupport.tap(mapView, at, above) }
        return found
    }

    /** What the first file saved to this media collection holds (Robolectric's media provider keeps it). */
    private fun saved(activity: Activity, collection: Uri) =
        activity.contentResolver.openInputStream(ContentUris.withAppendedId(collection, 1))!!.use { it.readBytes() }

    @Test
    fun previewPlaysTheRouteInLandscapeLoopsAndTakesTheSettings() {
        // a locale that writes decimals with a comma
        Locale.setDefault(Locale.GERMANY)
        // Stored before the activity is built, so the screen finds it when it starts.
        BaseStorage.putInt("proportion", 1)
        // mkdirs is needed first because writeText does not create missing parent directories; the
        // 3D point's model file must exist under this name.
        File(ModelDownloader.getSaveDir()).mkdirs()
        File(ModelDownloader.getSaveDir(), "xiaoche.obj").writeText("v 0 0 0\n")
        // The route reaches the activity through RouteAnimator's static list rather than the
        // intent, so it has to be set before buildActivity.
        RouteAnimator.setRouteList(arrayListOf(point(beijing, "北京市", "天安门", is3D = true), point(tianjin, "天津市", ""), point(shanghai, "上海市", "外滩")))
        val a = Robolectric.buildActivity(PreviewRouteActivity::class.java).setup().get()
        // The screen must ask for landscape and must not set FLAG_SECURE, which would block
        // capturing the window.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        assertEquals(0, a.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE)
        assertEquals("3个省份 3个城市", a.findViewById<TextView>(R.id.numTv).text.toString())
        val distance = a.findViewById<TextView>(R.id.infoDistanceTv)
        // The two leg distances are summed in metres, divided by 1000 and truncated by toInt. For
        // example, a total of 1,074,600 m shows as "1074公里". Because km is an Int, the text has no
        // decimal part, so under the German locale set above a comma-formatted number would fail
        // the match.
        val km = ((DistanceUtils.distance(beijing, tianjin) + DistanceUtils.distance(tianjin, shanghai)) / 1000).toInt()
        // The full total only shows once a run has reached its last point, so the last point's
        // remark 外滩 is checked right after.
        runUntil { distance.text.toString() == "${km}公里" }
        assertEquals("外滩", a.findViewById<TextView>(R.id.infoCityTv).text.toString())
        val mapView = a.findViewById<AppMapView>(R.id.bmapView)
        runUntil { tapped(mapView, beijing to 5f, shanghai to 5f) == listOf(2, 2) } // the start and end marks
        // it loops: the next run starts from the beginning
        runUntil { distance.visibility == View.VISIBLE && distance.text.toString() != "${km}公里" }
        // The scale popup is attached to the window's decor view, not the activity content, which
        // is why the seek bar is looked up there.
        a.findViewById<View>(R.id.scaleSettingTv).performClick()
        a.window.decorView.findViewById<SeekBar>(R.id.seekBar).progress = 15
        // The AppMapView's first child is the Baidu TextureMapView. Progress 15 is expected to
        // become zoom 15 directly.
        assertEquals(15f, (mapView.getChildAt(0) as TextureMapView).map.mapStatus.zoom)
    }

    @Test
    fun savingTheVideoIsForVipAndRecordsOneRun() {
        RouteAnimator.setRouteList(arrayListOf(point(beijing, "北京市", ""), point(shanghai, "上海市", "")))
        val a = Robolectric.buildActivity(PreviewRouteActivity::class.java).setup().get()
        // Counts GO_TO_VIP_ACTION local broadcasts. For a user without VIP, the save button
        // followed by the popup's open-now button must send exactly one.
        var vipAsked = 0
        LocalBroadcastManager.getInstance(a).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { vipAsked++ }
        }, IntentFilter("GO_TO_VIP_ACTION"))
        a.findViewById<View>(R.id.saveVideoTv).performClick()
        click(a, a.getString(R.string.preview_route_open_now))
        // LocalBroadcastManager's sendBroadcast delivers through a handler on the main looper, so
        // the count only changes after idle runs it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, vipAsked)
        // a paid WeChat Pay result makes this user VIP
        Robolectric.buildActivity(WXPayEntryActivity::class.java).create().get().onResp(PayResp().apply { errCode = 0 })
        // Granted up front so the second save is not held up by a permission request.
        shadowOf(a.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the repeat-tap guard
        a.findViewById<View>(R.id.saveVideoTv).performClick()
        // Confirms the popup that the save shows for a VIP user.
        click(a, "确定")
        var capture: Intent? = null
        // The capture consent is started for result at a later looper step, so it is polled rather
        // than read once.
        runUntil { capture = shadowOf(a).nextStartedActivityForResult?.intent; capture != null }
        // A RESULT_OK reply with an empty Intent stands for the user allowing capture. bottomLay
        // must be hidden while recording and shown again once the success text appears.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, Intent())
        assertEquals(View.GONE, a.findViewById<View>(R.id.bottomLay).visibility)
        runUntil { AppTestSupport.texts(a.window.decorView).contains(a.getString(R.string.preview_route_save_video_success)) }
        // Reads back media id 1 of the external video collection, the first video the save wrote.
        assertTrue(saved(a, MediaStore.Video.Media.EXTERNAL_CONTENT_URI).isNotEmpty())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.bottomLay).visibility)
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun roadLetterShowsTheRouteAndSavesItToTheAlbum() {
        // There are four points. The second is a nav point with an empty remark, and the list
        // below leaves it out, while 天津市, which also has no remark, appears by its city name.
        RouteAnimator.setRouteList(arrayListOf(point(beijing, "北京市", "天安门"), point(AppLatLng(39.5, 116.7), "廊坊市", "", nav = true),
            point(tianjin, "天津市", ""), point(shanghai, "上海市", "外滩")))
        val a = Robolectric.buildActivity(RoadLetterActivity::class.java).setup().get()
        // the start and end marks over the route's ends, a remarked point's dot under it
        runUntil { tapped(a.binding.mapView, beijing to 5f, shanghai to 5f, beijing to -3f) == listOf(2, 2, 1) }
        assertEquals(listOf("天安门", "天津市", "外滩"), AppTestSupport.texts(a.findViewById<RecyclerView>(R.id.recyclerView)))
        // The button text comes from resources, so the click finds it whatever language the
        // resources resolve to.
        click(a, a.getString(R.string.make_route_setting_save))
        runUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.make_route_save_success) }
        // After saving, the header, footer and icon are shown and the live map is INVISIBLE, which
        // hides it but keeps its space.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE),
            listOf(a.binding.shareHeaderView, a.binding.shareFooterView, a.binding.iconImage, a.binding.mapView).map { it.visibility })
        val image = saved(a, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // The saved image must be exactly as wide as contentLayout, so the whole layout is what
        // gets drawn into the album file.
        assertEquals(a.binding.contentLayout.width, BitmapFactory.decodeByteArray(image, 0, image.size).width)
    }
}
