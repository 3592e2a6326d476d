/*
 * Tests the app's two Flutter-facing pieces from the Dart side of a DartExecutor: the search
 * plug-in's place, geocoding and route methods, and the map platform view's method channel.
 * dartCall is the shared bridge. It turns each asynchronous MethodChannel reply into a plain
 * return value by polling the main looper, and FlutterExample relies on it too.
 */
package cn.zenlavel.footprintmap.plugin

import android.graphics.Bitmap
import android.view.MotionEvent
import androidx.lifecycle.LifecycleRegistry
import app.search.AppSearchPlugin
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.view.AppMapView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.util.Locale

/** Sends a call from the Dart end and waits for its answer ("error CODE: message" / "notImplemented" for those). */
fun dartCall(dart: BinaryMessenger, channel: String, method: String, args: Any? = null): Any? {
    // Unit means no reply yet, because a successful reply may be null. The wait below ends once
    // any of the three callbacks has overwritten it.
    var reply: Any? = Unit
    MethodChannel(dart, channel).invokeMethod(method, args, object : MethodChannel.Result {
        override fun success(result: Any?) { reply = result }
        // Errors are folded into one string, so a test can compare them with assertEquals, as the
        // walking-route check does.
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { reply = "error $errorCode: $errorMessage" }
        override fun notImplemented() { reply = "notImplemented" }
    })
    // The wait pumps the main looper between checks and throws after its default 15 seconds.
    AppTestSupport.waitFor { reply != Unit }
    return reply
}

@RunWith(RobolectricTestRunner::class)
class FlutterTest {
    @Test
    fun searchPluginAnswersFromThePlaceServices() {
        AppTestSupport.startServer()
        val engine = DartExecutor()
        AppSearchPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), engine))
        // Every plug-in call goes out on the app_search_plugin channel from the Dart end.
        val call = { method: String, args: Any? -> dartCall(engine.dartEnd, "app_search_plugin", method, args) }
        val locale = Locale.getDefault()
        try {
            Locale.setDefault(Locale.CHINA) // the app's own POI service
            val found = call("searchLocation", mapOf("keyword" to "西安")) as List<*>
            assertTrue(found.isNotEmpty())
            Locale.setDefault(Locale.US) // the map site service, its places handed back in the same shape
            assertEquals(found, call("searchLocation", mapOf("keyword" to "西安")))
        } finally {
            // The original locale is restored even if an assertion fails, so later tests see the
            // usual default.
            Locale.setDefault(locale)
        }
        // a place found by its address and by its point comes back the same
        val gugong = call("geocode", mapOf("address" to "故宫博物院")) as Map<String, Any>
        // Reverse geocoding the geocoded point must return the whole map unchanged, so both
        // lookups yield the same fields and values.
        assertEquals(gugong, call("reverseGeocode", mapOf("latitude" to gugong["latitude"], "longitude" to gugong["longitude"])))
        // The point 0,0 finds no place, and the answer is null rather than an error.
        assertNull(call("reverseGeocode", mapOf("latitude" to 0.0, "longitude" to 0.0)))
        // Beijing to Tianjin, avoiding highways: a path from start to end, and its length
        val route = call("getDrivingRoute", mapOf("startLat" to 39.9037, "startLng" to 116.3978, "endLat" to 39.1533,
            "endLng" to 117.1807, "avoidHighways" to true)) as Map<String, Any>
        val path = route["polyline"] as List<Map<String, Double>>
        // Each value of the first and last path points is rounded to four decimals. The route must
        // therefore start and end at the requested points to that precision, and each point's
        // values must be in latitude, longitude order.
        assertEquals(listOf(39.9037, 116.3978, 39.1533, 117.1807), (path.first().values + path.last().values).map { "%.4f".format(it).toDouble() })
        assertTrue(route["distance"] as Double > 0)
        // endLng is missing, so the plug-in answers with an INVALID_ARGUMENT error instead of a
        // route.
        assertEquals("error INVALID_ARGUMENT: Start or End coordinates are missing",
            call("getWalkingRoute", mapOf("startLat" to 39.9, "startLng" to 116.4, "endLat" to 39.1)))
    }

    @Test
    fun mapViewAnswersItsCallsAndReportsMarkerTaps() {
        val activity = Robolectric.buildActivity(FlutterActivity::class.java).setup().get()
        val engine = DartExecutor()
        // The id 7 gives the channel name AndroidMapViewMethod7, used by the handler and the calls
        // below.
        val platformView = AndroidMapView(activity, engine, 7, null)
        activity.setContentView(platformView.view)
        val clicks = mutableListOf<Any?>()
        // Records the index argument of every call the view makes to Dart; the later tap must add
        // exactly one.
        MethodChannel(engine.dartEnd, "AndroidMapViewMethod7").setMethodCallHandler { c, r -> clicks.add(c.argument<Int>("index")); r.success(null) }
        val call = { method: String, args: Any? -> dartCall(engine.dartEnd, "AndroidMapViewMethod7", method, args) }
        // Before any zoom or center has been set, getMapStatus answers null.
        assertNull(call("getMapStatus", null))
        call("setZoom", mapOf("zoom" to 12.0, "lat" to 31.24, "lng" to 121.49))
        // The zoom sent as 12.0 comes back as the Int 12, while the coordinates come back exactly
        // as sent.
        assertEquals(mapOf("zoom" to 12, "latitude" to 31.24, "longitude" to 121.49), call("getMapStatus", null))
        call("setMapType", mapOf("type" to 2))
        // Map type 2 is saved in BaseStorage as satellite.
        assertEquals("satellite", BaseStorage.getMapType())
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        call("addMarkerForData", mapOf("lat" to 31.25, "lng" to 121.50, "data" to png.toByteArray(), "index" to 3, "isCenter" to true))
        val line = listOf(mapOf("latitude" to 31.24, "longitude" to 121.49), mapOf("latitude" to 31.25, "longitude" to 121.50))
        // The colour is sent as a Long, because 0xFFFF0000 is larger than the biggest signed Int.
        call("addPolyline", mapOf("list" to line, "width" to 3, "color" to 0xFFFF0000L))
        // The snapshot comes back as non-empty image bytes.
        assertTrue((call("takeSnapshot", null) as ByteArray).isNotEmpty())
        // a tap on the marker goes back to Dart as clickMarker
        val map = platformView.view as AppMapView
        val at = map.toScreenPoint(AppLatLng(31.25, 121.50))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x.toFloat(), at.y.toFloat(), 0))
        }
        // Only the tap on the marker reached Dart, and it carried the index 3 given when the
        // marker was added.
        assertEquals(listOf(3), clicks)
        // A method the view does not know gets notImplemented rather than an error.
        assertEquals("notImplemented", call("rotate", null))
        // once disposed, the activity's lifecycle holds the view no longer
        val observers = (activity.lifecycle as LifecycleRegistry).observerCount
        platformView.dispose()
        assertEquals(observers - 1, (activity.lifecycle as LifecycleRegistry).observerCount)
    }
}
