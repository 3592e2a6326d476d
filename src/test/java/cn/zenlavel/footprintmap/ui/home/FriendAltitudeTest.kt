/*
 * Drives the friend map, the friend list and the altitude screens under Robolectric against the
 * local footprint server that setUp starts. The helpers create accounts through the API and write
 * each one's token, id, name and avatar into BaseStorage, so the last account created is the one
 * the screens act as; meWithFriends therefore builds the friends first and links them on the
 * server directly. The checks read rendered text, marker taps, logged SDK output, started intents
 * and the server's own data fetched back through the API.
 */
package cn.zenlavel.footprintmap.ui.home

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.View
import android.widget.TextView
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.AppTestSupport.texts
import cn.zenlavel.footprintmap.AppTestSupport.waitFor
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.LoginModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.vm.FriendRequest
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import stubs.server.FootprintServer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FriendAltitudeTest {
    /**
     * The application is used to grant permissions, build intents and reach the sensor manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is a getter rather than a stored value, so every use reads ApiClientHolder.apiService
     * as it stands after setUp has run.
     */
    private val api get() = ApiClientHolder.apiService

    @Before
    fun setUp() {
        AppTestSupport.startServer()
        // Both location permissions are granted up front, so the screens can ask for a position
        // without a permission prompt stopping the test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** A new account; with [at] ("lat,lng") it shares a footprint there, which is where friends see it, then keeps a private one elsewhere. */
    private fun account(name: String, at: String? = null): LoginModel = runBlocking {
        // The avatar points at a file on the local server, so loading it needs no outside host.
        val avatar = ApiClientHolder.serverUrl() + "uploads/marker_pin.png"
        // The sixth argument carries System.nanoTime, so it differs on every call, even when the
        // same name is used twice.
        val user = api.login(name, avatar, 1, "", "", "v" + System.nanoTime(), "", "", "visitor", "t").data!!
        // Storing these four values makes this account the signed-in one, and any later call
        // replaces it.
        BaseStorage.setToken(user.token)
        BaseStorage.setUserId(user.user_id)
        BaseStorage.setUserName(name)
        BaseStorage.setAvatar(avatar)
        // The at string is split on the comma, with latitude at index 0 and longitude at index 1;
        // when at is null, no footprints are added.
        at?.split(",")?.let {
            api.addTrack("t", "足迹", "", "", "2024-05-01", 1, "中国", "", "", "", it[0], it[1])
            api.addTrack("t", "私事", "", "", "2024-05-02", 0, "中国", "", "", "", "29.6", "91.1")
        }
        user
    }

    /** Friends of [name] ("name@lat,lng", or a name alone for one with no footprint), then [name] signed in. */
    private fun meWithFriends(name: String, vararg friends: String): LoginModel {
        val others = friends.map { account(it.substringBefore("@"), it.substringAfter("@", "").ifEmpty { null }) }
        // My account is created last, so it is the one left signed in.
        val me = account(name)
        // Friendships are written straight into the server, skipping any request-and-accept flow.
        others.forEach { FootprintServer.addFriends(me.user_id, it.user_id) }
        return me
    }

    /**
     * This throws a NullPointerException when no view shows the text; otherwise it clicks the
     * first match in depth-first order.
     */
    private fun click(activity: Activity, text: String) =
        findText(activity.window.decorView, text)!!.performClick()

    /**
     * The search is depth-first and matches only a TextView whose whole text equals the given
     * string, not one that merely contains it.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun friendMapShowsOwnAndFriendAvatarsAndHandsTheLocationToTheList() {
        // 小张 has no footprint, so no position and no marker; 小王 after him still gets one
        meWithFriends("我", "小张", "小王@31.23,121.47")
        // setup drives the activity through create, start and resume, so the map and its data
        // requests are under way.
        val activity = Robolectric.buildActivity(FriendActivity::class.java).setup().get()
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.friend_guide)))
        // my avatar (zIndex -1) where I am, 小王's (1, his place in the list) at his footprint
        val map = activity.findViewById<AppMapView>(R.id.mapView)
        // Every marker tap appends the tapped marker's index here.
        val tapped = mutableListOf<Int>()
        map.setOnMarkerClickListener { tapped += it.index }
        // The list is cleared at the start of each retry, so only the latest round of taps counts;
        // otherwise indices from earlier rounds would pile up and never equal [-1, 1].
        waitFor { tapped.clear(); listOf(AppLatLng(39.908823, 116.39747), AppLatLng(31.23, 121.47)).forEach { AppTestSupport.tap(map, it) }; tapped == listOf(-1, 1) }
        // the invite card reaches the WeChat SDK, which refuses it without the WeChat app
        activity.findViewById<View>(R.id.addBtn).performClick()
        // This passes once the SDK logs a failed send under its own tag.
        waitFor { ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg.startsWith("sendReq failed") } }
        click(activity, "列表")
        // This takes the intent the map screen started when the list button was clicked.
        val list = AppTestSupport.nextStarted(activity)
        assertEquals(FriendListActivity::class.java.name, list.component!!.className)
        // The latitude handed to the list equals my own position, the one tapped for the -1
        // marker.
        assertEquals(39.908823, list.getDoubleExtra("latitude", 0.0), 1e-6)
    }

    @Test
    fun friendListShowsDistanceAndDeletesAfterConfirm() {
        // 小张 has no footprint, so no position and no distance
        meWithFriends("我", "小李@39.918823,116.39747", "小张")
        // My position is 0.01 degree of latitude south of the first friend's footprint.
        val intent = Intent(app, FriendListActivity::class.java)
            .putExtra("latitude", 39.908823).putExtra("longitude", 116.39747)
        val activity = Robolectric.buildActivity(FriendListActivity::class.java, intent).setup().get()
        waitFor { texts(activity.window.decorView).containsAll(listOf("小李", "小张")) }
        // 0.01 degree of latitude is about 1.1 km, which the list shows as 1111米; the friend
        // without a footprint shows 0米.
        assertTrue(texts(activity.window.decorView).containsAll(listOf("1111米", "0米")))
        // Only the friend without a footprint is left afterwards, so the first 删除 found in view
        // order belongs to the friend who has one; 确定 is the confirm dialog's button.
        click(activity, "删除")
        click(activity, "确定")
        // This reads the friend list back from the server through a new FriendRequest, until only
        // the friend without a footprint remains.
        waitFor { runBlocking { FriendRequest()() }.data?.map { it.nickname } == listOf("小张") }
        // Once the deletion is done, the list screen sets RESULT_OK as its result.
        waitFor { shadowOf(activity).resultCode == Activity.RESULT_OK }
        // signed out, the request fails and the list says so instead of loading on
        BaseStorage.setToken("")
        val failed = Robolectric.buildActivity(FriendListActivity::class.java, intent).setup().get()
        waitFor { texts(failed.window.decorView).contains(failed.getString(R.string.status_error)) }
    }

    @Test
    fun altitudeFromPressureWithAddressAndOneRankRequest() {
        // a locale that writes decimals with a comma
        Locale.setDefault(Locale.GERMANY)
        account("登山者")
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Registering a pressure sensor gives the activity a barometer to listen to.
        val barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE)
        shadowOf(sensors).addSensor(barometer)
        val activity = Robolectric.buildActivity(AltitudeActivity::class.java).setup().get()
        // Readings are sent only after the resolved address line is shown.
        waitFor { activity.findViewById<TextView>(R.id.addressTv).text.startsWith("地址：中国北京市") }
        val rankTv = activity.findViewById<TextView>(R.id.rankTv)
        // Each call delivers one SensorEvent whose single value is the pressure in hPa.
        val send = { hPa: Float -> shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(barometer, floatArrayOf(hPa)).build()) }
        send(1000f)
        // The rank text fills in once the first reading's rank request has returned.
        waitFor { rankTv.text.isNotEmpty() }
        send(900f)
        // The sleep gives the second reading time to be handled before the display is read.
        Thread.sleep(300)
        // The 900 hPa reading is the one displayed, with a dot as the separator even under the
        // German default locale.
        assertEquals("928.65米", activity.findViewById<TextView>(R.id.altitudeTv).text)
        // only the first reading was sent
        val mine = runBlocking { api.getAltitudeRankList() }.data!!.single { it.name == "登山者" }
        // The stored altitude belongs to the 1000 hPa reading, which shows that the 900 hPa
        // reading never reached the server.
        assertEquals(108.65, mine.altitude, 1e-9)
        assertEquals("排名：${mine.rank}", rankTv.text)
    }

    @Test
    fun altitudeRankingListsByRank() {
        // Each account() call switches the signed-in user, so getUserId below returns the id of
        // the account just made.
        for ((name, altitude) in listOf("低处" to 8000.0, "高处" to 9000.0)) {
            account(name)
            runBlocking { api.getAltitudeRank(BaseStorage.getUserId(), name, "", altitude, "某地") }
        }
        val activity = Robolectric.buildActivity(AltitudeRankActivity::class.java).setup().get()
        // The lower altitude ranks second, so its name appearing means the whole list is drawn.
        waitFor { texts(activity.window.decorView).contains("低处") }
        val shown = texts(activity.window.decorView)
        // Eight texts from the first "1" cover two rows of rank, name, place and altitude. The
        // higher altitude comes first, and altitudes show one decimal.
        assertEquals(listOf("1", "高处", "某地", "9000.0米", "2", "低处", "某地", "8000.0米"), shown.subList(shown.indexOf("1"), shown.indexOf("1") + 8))
    }
}
