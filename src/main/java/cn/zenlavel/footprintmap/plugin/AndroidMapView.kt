/*
 * Exposes an AppMapView to Flutter as a platform view and drives it from Dart through a method
 * channel created per view id. onMethodCall maps each incoming method name to a marker, polyline,
 * camera, map type or snapshot operation on the map and then answers the call. Camera changes
 * reported by the map are cached in center and zoom, which getMapStatus later returns. Marker taps
 * travel the other way, as clickMarker calls on the same channel. The host activity's lifecycle
 * pauses, resumes and destroys the map until dispose unregisters it.
 */
package cn.zenlavel.footprintmap.plugin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppMarker
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.settings.MapTypeSettings
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import cn.zenlavel.footprintmap.util.toMapColor
import java.io.ByteArrayOutputStream

/**
 * <pre>
 * desc   : Android地图View
 * </pre>
 */
class AndroidMapView(
    private val activity: FlutterActivity,
    binaryMessenger: BinaryMessenger,
    id: Int,
    args: Any?
) : PlatformView, DefaultLifecycleObserver, ActivityPluginBinding.OnSaveInstanceStateListener,
    MethodChannel.MethodCallHandler {
    /**
     * The one map instance returned by getView and destroyed either in dispose or when the
     * activity is destroyed.
     */
    private val mapView = AppMapView(activity)
    /**
     * The view id in the name gives each platform view its own channel, e.g. id 3 gives
     * "AndroidMapViewMethod3", so calls for one map never reach another.
     */
    private var channel = MethodChannel(
        binaryMessenger,
        "AndroidMapViewMethod$id"
    )
    /**
     * Stays null until the map reports its first camera change, and until then getMapStatus
     * answers null.
     */
    private var center: AppLatLng? = null
    private var zoom: Float = 14.0f

    init {
        channel.setMethodCallHandler(this)
        // Each camera change reported by the map overwrites the cached center and zoom, so
        // getMapStatus reflects the latest camera position the map has reported.
        mapView.setOnCameraChangeListener { target, zoom ->
            setCenter(target)
            setZoom(zoom)
        }
        mapView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Dart receives a map holding the tapped marker's index, so it can tell which marker was
        // hit.
        mapView.setOnMarkerClickListener {
            channel.invokeMethod(
                "clickMarker", hashMapOf(
                    "index" to it.index
                )
            )
        }
        // Ties the map's pause, resume and destroy calls to the host activity's lifecycle until
        // dispose.
        activity.lifecycle.addObserver(this)
    }

    private fun setCenter(center: AppLatLng) {
        this.center = center
    }

    private fun setZoom(zoom: Float) {
        this.zoom = zoom
    }

    override fun dispose() {
        // Clearing the handler first means no further Dart calls reach the map once it is
        // destroyed below.
        channel.setMethodCallHandler(null)
        // The host activity no longer drives the disposed view, so its map is released here.
        activity.lifecycle.removeObserver(this)
        mapView.onDestroy()
    }

    override fun getView(): View {
        return mapView
    }

    /**
     * Arguments marked with !! are required: if Dart omits one, the call throws here instead of
     * replying through result.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "addMarker" -> {
                val latitude = call.argument<Double>("lat")
                val longitude = call.argument<Double>("lng")
                // A Flutter asset path, resolved under flutter_assets in the APK, e.g.
                // "images/pin.png" opens "flutter_assets/images/pin.png".
                val image = call.argument<String>("image")
                val index = call.argument<Int>("index")
                val isCenter = call.argument<Boolean>("isCenter")
                //从asset中读取图片
                val assetStream =
                    activity.assets.open("flutter_assets/$image")
                // use closes the asset stream once decoding finishes, even if decoding throws.
                val bitmap = assetStream.use { BitmapFactory.decodeStream(it) }
                // anchorY 1 puts the image's bottom edge on the point, as for a pin; isCenter true
                // uses 0.5 to centre it, and null counts as false.
                mapView.addMarker(
                    AppLatLng(latitude!!, longitude!!),
                    bitmap,
                    index!!,
                    anchorX = 0.5f,
                    anchorY = if (isCenter == true) 0.5f else 1f
                )
                result.success(null)
            }

            "cleanPolyline" -> {
                // Runs the same clear as cleanAllMarkers.
                mapView.clear()
                result.success(null)
            }

            "setMapType" -> {
                val type = call.argument<Int>("type")
                // A missing type changes neither the map nor the saved setting but still reports
                // success.
                if (type != null) {
                    mapView.setMapType(type)
                    //保存地图类型
                    MapTypeSettings.setType(type)
                }
                result.success(null)
            }

            "addMarkerForData" -> {
                val latitude = call.argument<Double>("lat")
                val longitude = call.argument<Double>("lng")
                val data = call.argument<ByteArray>("data")
                val index = call.argument<Int>("index")
                val isCenter = call.argument<Boolean>("isCenter")
                // data holds encoded image bytes sent from Dart rather than an asset path.
                val bitmap = BitmapFactory.decodeByteArray(data, 0, data!!.size)
                mapView.addMarker(
                    AppLatLng(latitude!!, longitude!!),
                    bitmap,
                    index!!,
                    anchorX = 0.5f,
                    anchorY = if (isCenter == true) 0.5f else 1f
                )
                result.success(null)
            }

            "setIncludeMarkers" -> {
                // Each entry needs Double values under latitude and longitude; the camera is then
                // fitted so all points are in view.
                val list = call.argument<List<Map<String, Any>>>("list")
                val latLngs = mutableListOf<AppLatLng>()
                list!!.forEach {
                    latLngs.add(AppLatLng(it["latitude"] as Double, it["longitude"] as Double))
                }
                mapView.zoomToSpan(latLngs)
                result.success(null)
            }

            "addPolyline" -> {
                val list = call.argument<List<Map<String, Any>>>("list")
                val width = call.argument<Int>("width")
                val color = call.argument<Long>("color")
                val latLngs = mutableListOf<AppLatLng>()
                list!!.forEach {
                    latLngs.add(AppLatLng(it["latitude"] as Double, it["longitude"] as Double))
                }
                // Width is doubled, e.g. 3 becomes 6; the Dart colour arrives as a Long and toInt
                // keeps its low 32 bits before conversion.
                mapView.addPolyline(latLngs, width!! * 2, color!!.toInt().toMapColor())
                result.success(null)
            }

            "updatePolyline" -> {
                val list = call.argument<List<Map<String, Any>>>("list")
                val latLngs = mutableListOf<AppLatLng>()
                list!!.forEach {
                    latLngs.add(AppLatLng(it["latitude"] as Double, it["longitude"] as Double))
                }
                // Replaces the points of the existing polyline instead of adding a new line.
                mapView.setPolylinePoints(latLngs)
                result.success(null)
            }

            "takeSnapshot" -> {
                // No reply is sent here; the callback answers result once the snapshot bitmap is
                // ready.
                mapView.takeSnapshot(SnapshotCallback(result))
            }

            "getMapStatus" -> {
                if (center == null) {
                    result.success(null)
                    // Only leaves onMethodCall, after the null answer has been sent.
                    return
                }
                // Zoom is truncated, not rounded, e.g. 14.7 is reported as 14.
                result.success(
                    hashMapOf(
                        "zoom" to zoom.toInt(),
                        "latitude" to center!!.latitude,
                        "longitude" to center!!.longitude
                    )
                )
            }

            "setCenter" -> {
                val lat = call.argument<Double>("lat")
                val lng = call.argument<Double>("lng")
                val animation = call.argument<Boolean>("animated")
                // Only an explicit true animates; false or a missing flag moves the camera
                // immediately.
                if (animation == true) {
                    mapView.animateCameraTo(AppLatLng(lat!!, lng!!))
                } else {
                    mapView.moveCameraTo(AppLatLng(lat!!, lng!!))
                }
                result.success(null)
            }

            "setZoom" -> {
                val zoom = call.argument<Double>("zoom")
                val lat = call.argument<Double>("lat")
                val lng = call.argument<Double>("lng")
                // Always animates, and also moves the centre to lat and lng along with the new
                // zoom.
                mapView.animateCameraTo(AppLatLng(lat!!, lng!!), zoom!!.toFloat())
                result.success(null)
            }

            "cleanAllMarkers" -> {
                mapView.clear()
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // 释放资源
        mapView.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        // 暂停地图
        mapView.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        // 恢复地图
        mapView.onResume()
        // Posting defers the relayout and redraw to a later pass of the UI thread, after onResume
        // has returned.
        mapView.post { refreshMap() }
    }

    private fun refreshMap() {
        // 刷新地图
        mapView.requestLayout()
        mapView.invalidate()
    }

    /**
     * Nothing is restored; the map's state is not kept across instance state saves.
     */
    override fun onRestoreInstanceState(bundle: Bundle?) {
    }

    override fun onSaveInstanceState(bundle: Bundle) {
    }

    /**
     * 截图回调
     */
    class SnapshotCallback(private val result: MethodChannel.Result) : (Bitmap) -> Unit {
        /**
         * Receives the finished snapshot and sends it to Dart.
         */
        override fun invoke(bitmap: Bitmap) {
            replyPng(bitmap)
        }

        /**
         * 拿着Bitmap的字节数组回复给Flutter
         */
        private fun replyPng(bitmap: Bitmap) {
            val outputStream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            // The channel codec delivers the byte array to Dart as a Uint8List holding the PNG
            // file.
            result.success(outputStream.toByteArray())
        }
    }
}
