/*
 * Runs the add-flow screens, each against fresh server data. AddFragment sits on a plain
 * AppCompatActivity and publishes a footprint. ChooseLocationActivity returns a chosen place,
 * UpdateTrackActivity saves edits, and NearybyFragment lists footprints once location permission
 * is granted. login() creates a new visitor and stores its token, and the tests set up data
 * directly through the API. Saves and lists finish on other threads, so the tests wait on toasts,
 * list contents or finishing. later() moves the looper clock on before repeated taps.
 */
package cn.zenlavel.footprintmap.ui.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.AppPoiModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.add.chooselocation.ChooseLocationActivity
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity
import cn.zenlavel.footprintmap.ui.nearby.NearybyFragment
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.vm.MainViewModel
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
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
import org.robolectric.shadows.ShadowToast
import stubs.server.FootprintServer
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/** Publishing, choosing a place, editing a footprint and the nearby tab, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddTest {
    @Before
    fun setUp() = AppTestSupport.startServer()

    private fun login() = runBlocking {
        // The nanoTime-based id makes a new visitor on every call, and the token is stored for the
        // screens built afterwards.
        BaseStorage.userToken = ApiClientHolder.apiService
            .login("旅人", "", 1, "", "", "v" + System.nanoTime(), "", "", "visitor", "t").data!!.token
    }

    /**
     * Moves the main looper's clock on one second and runs whatever falls due; it is called before
     * taps that follow an earlier one.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Taps the visible text [text] (a row, or a button of a popup over the screen). */
    private fun clickText(activity: Activity, text: String) {
        // Children are searched last to first, so the topmost match wins, for example a popup's
        // button over the screen beneath it.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (v.childCount - 1 downTo 0).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Climbs from the found text through its parents to the first clickable view and clicks
        // it. If none is clickable, the root view is clicked. If the text is not shown, the
        // sequence is empty and last() throws NoSuchElementException.
        generateSequence<View>(find(activity.window.decorView)) { if (it.isClickable) null else it.parent as? View }
            .last().performClick()
        // Idling runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun publishesAFootprintWithPhotos() {
        login()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = AddFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        // The date field starts at today's date in yyyy-MM-dd form.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), view.findViewById<TextView>(R.id.tv_date).text.toString())
        view.findViewById<View>(R.id.btn_add).performClick()
        // Publishing with no place chosen stops at a toast.
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast())

        view.findViewById<View>(R.id.tv_location).performClick()
        // The place picker is opened for a result; its intent is kept so it can be answered below.
        val choose = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ChooseLocationActivity::class.java.name, choose.component!!.className)
        val poi = AppPoiModel("西湖", "西湖区龙井路1号", "浙江省", "杭州市", "中国", 30.242865, 120.148681)
        // Answers that request with RESULT_OK and the place under the data extra, the same result
        // ChooseLocationActivity gives in choosesAPlaceNearbyOrByKeyword.
        shadowOf(activity).receiveResult(choose, Activity.RESULT_OK, Intent().putExtra("data", poi))
        view.findViewById<EditText>(R.id.edt_content).setText("湖边走走")
        later() // PictureSelector ignores an open within 600 ms of the clock's start (its double-click guard)
        view.findViewById<View>(R.id.iv_add).performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Two small temp files become the chosen photos; their last bytes (1 and 2) make their
        // contents differ.
        val photos = (1..2).map { File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, it.toByte())) } }
        // PictureSelector hands the chosen media to the listener kept in its selector config
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(ArrayList(photos.map { LocalMedia.generateLocalMedia(it.path, "image/jpeg") }))
        assertEquals(2, fragment.items.size)
        // with the server down the upload fails with its message; the photos stay queued for the retry
        FootprintServer.stop()
        // The toast count is taken before the tap, so the wait notices the failure's toast
        // whatever its text.
        val toasts = ShadowToast.shownToastCount()
        later()
        view.findViewById<View>(R.id.btn_add).performClick()
        AppTestSupport.waitFor { ShadowToast.shownToastCount() > toasts }
        // The failed upload leaves the queue and the files untouched.
        assertTrue(fragment.items.size == 2 && fragment.items.all { File(it).exists() })
        FootprintServer.start(AppTestSupport.port)
        // login() runs again, so a token valid on the restarted server is stored before the retry.
        login()
        later()
        view.findViewById<View>(R.id.btn_add).performClick()
        AppTestSupport.waitFor { ShadowToast.getTextOfLatestToast() == "发布成功" }
        // The fragment shares the activity's MainViewModel, so the activity-scoped track list must
        // refresh to show the new footprint.
        val mine = ViewModelProvider(activity)[MainViewModel::class.java].trackLiveData
        AppTestSupport.waitFor { mine.value?.data?.size == 1 }

        // single() also proves that exactly one footprint was saved, despite the earlier failed
        // attempt.
        val track = runBlocking { ApiClientHolder.apiService.getMyTrack().data!! }.single()
        assertEquals(listOf("西湖", "湖边走走", "杭州市"), listOf(track.title, track.content, track.city))
        // Both photos were uploaded: image holds two comma-separated entries.
        assertEquals(2, track.image.split(",").size)
        // Publishing keeps the original files on disk, while it empties the queue and resets the
        // place text.
        assertTrue(photos.all { it.exists() })
        assertEquals(0, fragment.items.size)
        assertEquals("请选择位置", view.findViewById<TextView>(R.id.tv_location).text.toString())
    }

    @Test
    fun choosesAPlaceNearbyOrByKeyword() {
        // The coarse location permission is granted up front, so the nearby list loads without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(ChooseLocationActivity::class.java).setup().get()
        val list = activity.findViewById<BaseListView>(R.id.baseListView)
        AppTestSupport.waitFor { list.items.isNotEmpty() }
        // The first nearby place comes from the in-process server.
        assertEquals("天安门广场", (list.items[0] as AppPoiModel).title)

        activity.findViewById<EditText>(R.id.edt_location).setText("故宫")
        activity.findViewById<View>(R.id.btn_search).performClick()
        // The keyword search replaces the list with a single match.
        AppTestSupport.waitFor { list.items.size == 1 }
        clickText(activity, "故宫博物院")
        // The row click brings up a 确定 button, which returns the chosen place and sets RESULT_OK.
        clickText(activity, "确定")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val poi = shadowOf(activity).resultIntent.getSerializableExtra("data") as AppPoiModel
        assertEquals(listOf("故宫博物院", "北京市", "东城区景山前街4号"), listOf(poi.title, poi.city, poi.address))
    }

    @Test
    fun updatesAFootprint() {
        login()
        val track = runBlocking {
            val api = ApiClientHolder.apiService
            // The footprint is added directly through the API and read back, giving the model that
            // the edit screen receives in its intent.
            api.addTrack("t", "西湖", "", "", "2024-05-01", 1, "中国", "浙江省", "杭州市", "西湖区", "30.24", "120.14")
            api.getMyTrack().data!!.single()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UpdateTrackActivity::class.java).putExtra("data", track)
        val activity = Robolectric.buildActivity(UpdateTrackActivity::class.java, intent).setup().get()
        activity.findViewById<View>(R.id.btn_add).performClick()
        // Saving before any text or photo is given stops at a toast.
        assertEquals("请填写心情或上传图片", ShadowToast.getTextOfLatestToast())

        activity.findViewById<EditText>(R.id.edt_content).setText("断桥残雪")
        later()
        activity.findViewById<View>(R.id.btn_add).performClick()
        // Saving finishes the screen once the server answers, so the wait is on isFinishing.
        AppTestSupport.waitFor { activity.isFinishing }
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = runBlocking { ApiClientHolder.apiService.getMyTrack().data!!.single() }
        assertEquals(listOf("断桥残雪", 1), listOf(saved.content, saved.is_share))
    }

    @Test
    fun showsFootprintsNearbyAfterThePermission() {
        login()
        // The unique title picks this footprint out from any others the nearby list may hold.
        val title = "故宫" + System.nanoTime()
        runBlocking {
            ApiClientHolder.apiService.addTrack("t", title, "", "http://localhost/a.jpg", "2024-05-01", 1,
                "中国", "北京市", "北京市", "东城区", "39.916345", "116.397155")
        }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = NearybyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the permission, the fragment shows its prompt once the looper has run.
        assertTrue(AppTestSupport.texts(activity.window.decorView).contains("未获得权限，请在设置中开启"))

        clickText(activity, "确定")
        // The permission request made by the 确定 tap is read back and granted. Its result is then
        // delivered by hand with every code 0, which is PERMISSION_GRANTED.
        val request = shadowOf(activity).lastRequestedPermission
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size))
        val list = fragment.requireView().findViewById<BaseListView>(R.id.baseListView)
        // The list may hold other footprints, so both the wait and the row lookup go by the unique
        // title.
        AppTestSupport.waitFor { list.items.any { (it as TrackModel).title == title } }
        val row = list.items.indexOfFirst { (it as TrackModel).title == title }
        // The row is scrolled into place and the looper is idled, so its holder exists before the
        // photo is tapped.
        list.recyclerView.scrollToPosition(row)
        shadowOf(Looper.getMainLooper()).idle()
        list.recyclerView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()
        // Tapping a row's photo opens TrackDetailActivity.
        assertEquals(TrackDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
