/*
 * Plays the engine's part without running Dart. The DartExecutor's dartEnd is the messenger the
 * test speaks from as the Dart side. The search plug-in and the map view share one executor. The
 * handler on the map's channel is registered before the tap, so the clickMarker call has somewhere
 * to arrive. Every answer is printed rather than checked, including errors for bad arguments.
 */
package cn.zenlavel.footprintmap.plugin

import android.graphics.Bitmap
import android.view.MotionEvent
import app.search.AppSearchPlugin
import cn.zenlavel.footprintmap.AppTestSupport
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.view.AppMapView
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream

/**
 * The README's Flutter example (not part of the test run): does the engine's part for the app's two Flutter pieces
 * with the server stand-in running. It attaches the search plug-in and creates the map platform view, sends calls on
 * both channels from the Dart end and prints the answers, then taps the marker it added and prints the clickMarker
 * call that comes back.
 */
@RunWith(RobolectricTestRunner::class)
class FlutterExample {
    @Test
    fun run() {
        AppTestSupport.startServer()
        val activity = Robolectric.buildActivity(FlutterActivity::class.java).setup().get()
        val engine = DartExecutor()
        AppSearchPlugin().onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(activity.applicationContext, engine))
        // The id 0 gives the map's channel name, AndroidMapViewMethod0, which is used in both
        // directions below.
        val mapView = AndroidMapView(activity, engine, 0, null)
        activity.setContentView(mapView.view)
        // Answers the calls the map view makes to Dart by printing them and replying with null.
        // The marker tap arrives here.
        MethodChannel(engine.dartEnd, "AndroidMapViewMethod0").setMethodCallHandler { call, result ->
            println("Dart got ${call.method} ${call.arguments}")
            result.success(null)
        }
        // Each send blocks in dartCall until its answer arrives, then prints the answer under the
        // call.
        fun send(channel: String, method: String, args: Map<String, Any>?) =
            println("$channel.$method $args\n  -> ${dartCall(engine.dartEnd, channel, method, args)}")
        send("app_search_plugin", "searchLocation", mapOf("keyword" to "西湖"))
        send("app_search_plugin", "geocode", mapOf("address" to "黄鹤楼"))
        send("app_search_plugin", "reverseGeocode", mapOf("latitude" to 39.9163, "longitude" to 116.3971))
        send("app_search_plugin", "getWalkingRoute", mapOf("startLat" to 30.2428, "startLng" to 120.1486, "endLat" to 30.2410, "endLng" to 120.1014))
        // Sent with only a start latitude, so the printed answer shows how the plug-in handles
        // missing coordinates.
        send("app_search_plugin", "getDrivingRoute", mapOf("startLat" to 30.2428))
        send("AndroidMapViewMethod0", "setCenter", mapOf("lat" to 30.2428, "lng" to 120.1486, "animated" to true))
        send("AndroidMapViewMethod0", "getMapStatus", null)
        // A blank 40 by 40 PNG is used as the marker image.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // index 1 is the value that comes back in the clickMarker call after the tap.
        send("AndroidMapViewMethod0", "addMarkerForData", mapOf("lat" to 30.2428, "lng" to 120.1486, "data" to png, "index" to 1, "isCenter" to true))
        val map = mapView.view as AppMapView
        val at = map.toScreenPoint(AppLatLng(30.2428, 120.1486))
        println("tap on the marker at $at")
        // The touch goes to the map's first child as DOWN then UP, at the marker's exact point
        // with no upward offset.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x.toFloat(), at.y.toFloat(), 0))
        }
    }
}
