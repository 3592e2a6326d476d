/*
 * Hosts either a Huawei or a Baidu map inside a FrameLayout and gives callers one API for camera
 * moves, polylines, markers, snapshots, map types and lifecycle calls over both. The constructor
 * builds only the map chosen by AppCache.isHuaweiMap(). Each method checks that flag again and
 * acts on the matching map. The Baidu map is usable at once. The Huawei map is set only later, in
 * onMapReady, so until then the null-safe Huawei calls do nothing and the `!!` reads throw. The
 * latest polyline and the last tapped marker's position are kept in fields, so setPolyline* and
 * showInfoWindow can act on them later.
 */
package cn.zenlavel.footprintmap.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppMarker
import cn.zenlavel.footprintmap.model.MapType
import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.toMapColor
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.TextureMapView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.HuaweiMapOptions
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.JointType
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PatternItem
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
import com.huawei.hms.maps.model.RoundCap

class AppMapView : FrameLayout, OnMapReadyCallback {

    /**
     * Only one view/map pair is ever set, the one chosen in initMap; the other pair stays null for
     * the life of the view.
     */
    private var huaweiMapView: MapView? = null
    private var huaweiMap: HuaweiMap? = null
    private var baiduMapView: TextureMapView? = null
    private var baiduMap: BaiduMap? = null
    /**
     * Holds only the line from the latest addPolyline; the setPolyline* methods change this one
     * line and no earlier ones.
     */
    private var huaweiPolyline: Polyline? = null
    private var baiduPolyline: com.baidu.mapapi.map.Polyline? = null

    /**
     * Every constructor calls initMap, so the map view exists as soon as the object is built,
     * before any lifecycle call.
     */
    constructor(context: Context) : super(context) {
        initMap(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initMap(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initMap(context)
    }

    /**
     * Called from onMapReady on the Huawei path; on the Baidu path setMapReadyListener calls it
     * directly.
     */
    private var mapViewListener: MapReadyListener? = null

    interface MapReadyListener {
        fun onReady()
    }

    /**
     * 兼容华为地图、百度地图初始化
     */
    private fun initMap(mContext: Context) {
        if (AppCache.isHuaweiMap()) {
            // The Huawei camera starts at a fixed coordinate at zoom 16, with no tilt or bearing,
            // and with zoom controls and compass hidden.
            val mapView = MapView(
                mContext, HuaweiMapOptions()
                    .camera(CameraPosition(LatLng(39.908823, 116.397470), 16f, 0f, 0f))
                    .zoomControlsEnabled(false)
                    .compassEnabled(false)
                    .dark(true)
            )
            // The view's lifecycle starts with an empty Bundle, so no saved map state is restored
            // here.
            mapView.onCreate(Bundle())
            huaweiMapView = mapView
            // The map object comes back later through onMapReady; huaweiMap stays null until then.
            mapView.getMapAsync(this)
            addView(mapView)
        } else {
            val mBaiduMapView = TextureMapView(mContext)
            baiduMapView = mBaiduMapView
            addView(mBaiduMapView)
            // The Baidu map object is available at once, so the stored map type can be applied
            // straight away below instead of waiting for a callback.
            baiduMap = mBaiduMapView.map
            mBaiduMapView.showScaleControl(false)
            mBaiduMapView.showZoomControls(false)
            baiduMap?.uiSettings?.setCompassEnabled(false)
            setMapType(BaseStorage.getMapType())
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The Huawei map only arrives here, asynchronously. Until then huaweiMap is null and the
     * Huawei calls that use it are silent no-ops, so the map type can only be applied now. The
     * listener setters instead wait for the map through getMapAsync.
     */
    override fun onMapReady(hMap: HuaweiMap) {
        huaweiMap = hMap
        // 设置默认地图类型
        setMapType(BaseStorage.getMapType())
        mapViewListener?.onReady()
    }

    /**
     * On Baidu the listener runs at once, inside this call, because the map already exists; on
     * Huawei it runs later from onMapReady. savedInstanceState is not read.
     */
    fun setMapReadyListener(savedInstanceState: Bundle?, listener: MapReadyListener) {
        mapViewListener = listener
        if (!AppCache.isHuaweiMap()) {
            listener.onReady()
        }
    }

    /** The map is made in the constructor; a listener, if given, hears when it is ready. */
    fun onCreate(savedInstanceState: Bundle?, listener: MapReadyListener? = null) {
        listener?.let { setMapReadyListener(savedInstanceState, it) }
    }

    fun onResume() {
        huaweiMapView?.onResume()
        baiduMapView?.onResume()
    }

    fun onPause() {
        huaweiMapView?.onPause()
        baiduMapView?.onPause()
    }

    /**
     * Only the view that initMap built is destroyed; the other one is null.
     */
    fun onDestroy() {
        if (AppCache.isHuaweiMap()) {
            huaweiMapView?.onDestroy()
        } else {
            baiduMapView?.onDestroy()
        }
    }

    /**
     * Jumps without animation and keeps the current zoom; it does nothing on Huawei before
     * onMapReady.
     */
    fun moveCameraTo(latLng: AppLatLng) {
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.moveCamera(
                CameraUpdateFactory.newLatLng(
                    LatLng(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
            )
        } else {
            baiduMap?.setMapStatus(
                MapStatusUpdateFactory.newLatLng(
                    com.baidu.mapapi.model.LatLng(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
            )
        }
    }

    /**
     * 将经纬度转换为屏幕坐标
     */
    fun toScreenPoint(latLng: AppLatLng): Point {
        // The map must be ready: the `!!` throws a NullPointerException when the map or its
        // projection is still null.
        return if (AppCache.isHuaweiMap()) {
            huaweiMap?.projection?.toScreenLocation(
                LatLng(
                    latLng.latitude,
                    latLng.longitude
                )
            )!!
        } else {
            baiduMap?.projection?.toScreenLocation(
                com.baidu.mapapi.model.LatLng(
                    latLng.latitude,
                    latLng.longitude
                )
            )!!
        }
    }

    /**
     * Takes the same Point type on both SDKs; like toScreenPoint, it throws before the map is
     * ready.
     */
    fun fromScreenPoint(point: Point): AppLatLng {
        return if (AppCache.isHuaweiMap()) {
            val latLng = huaweiMap?.projection?.fromScreenLocation(point)
            AppLatLng(latLng!!.latitude, latLng.longitude)
        } else {
            val latLng = baiduMap?.projection?.fromScreenLocation(point)
            AppLatLng(latLng!!.latitude, latLng.longitude)
        }
    }

    /**
     * On Huawei, getMapAsync delivers the map even if onMapReady has not run yet, so the listener
     * can be set early. On Baidu it is set on baiduMap, which already exists. The callback gets
     * the camera target and zoom.
     */
    fun setOnCameraChangeListener(callback: (AppLatLng, Float) -> Unit) {
        if (AppCache.isHuaweiMap()) {
            huaweiMapView?.getMapAsync { map ->
                map.setOnCameraChangeListener { position ->
                    callback(
                        AppLatLng(
                            position.target.latitude,
                            position.target.longitude
                        ), position.zoom
                    )
                }
            }
        } else {
            baiduMap?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
                override fun onMapStatusChangeStart(status: MapStatus?) {
                }

                override fun onMapStatusChangeStart(status: MapStatus?, reason: Int) {
                }

                // Only this in-progress event is forwarded, so the callback fires repeatedly
                // during a gesture; start and finish events are ignored.
                override fun onMapStatusChange(status: MapStatus?) {
                    if (status != null) {
                        callback(
                            AppLatLng(
                                status.target.latitude,
                                status.target.longitude
                            ), status.zoom
                        )
                    }
                }

                override fun onMapStatusChangeFinish(status: MapStatus?) {
                }
            })
        }
    }

    /**
     * 添加折线
     * @param path 路径
     * @param width 宽度
     * @param color 颜色
     * @param isDotted 是否是短虚线
     * @param zIndex z轴
     */
    @JvmOverloads
    fun addPolyline(
        path: List<AppLatLng>,
        width: Int = 5,
        color: Int = Color.argb(255, 1, 1, 1),
        isDotted: Boolean = false,
        zIndex: Int = -1
    ) {
        // A path with 0 or 1 points draws nothing and leaves the stored polyline as it was.
        if (path.size < 2) return
        if (AppCache.isHuaweiMap()) {
            val huaweiLatLngs = path.map { LatLng(it.latitude, it.longitude) }
            val polylineOptions = PolylineOptions()
                .addAll(huaweiLatLngs)
                .color(color.toMapColor())
                .startCap(RoundCap())
                .endCap(RoundCap())
                .jointType(JointType.ROUND)
                .zIndex(zIndex.toFloat())
                .width(width.toFloat())
            if (isDotted) {
                // The same two-item pattern, each item of length 10, is used by setPolylineDotted,
                // so a line built dotted here matches one switched to dotted later.
                polylineOptions.pattern(listOf(PatternItem(0, 10F), PatternItem(2, 10F)))
            }
            // Replaces the stored reference; a line added earlier stays on the map but no setter
            // reaches it any more.
            huaweiPolyline = huaweiMap?.addPolyline(polylineOptions)
        } else {
            // 百度地图折线
            val baiduPoints = path.map {
                com.baidu.mapapi.model.LatLng(
                    it.latitude,
                    it.longitude
                )
            }
            // Baidu gets twice the width, so the default 5 becomes 10 there; the color is passed
            // as given, without toMapColor.
            val polyline = com.baidu.mapapi.map.PolylineOptions()
                .width(width * 2)
                .zIndex(zIndex)
                .color(color)
                .points(baiduPoints)
                .dottedLine(isDotted)
            // addOverlay returns a general overlay; the cast keeps it as a Polyline so the setters
            // can change points, color and dotting.
            baiduPolyline = baiduMap?.addOverlay(polyline) as com.baidu.mapapi.map.Polyline
        }
    }

    /**
     * Changes the points of the stored line in place; it does nothing when no polyline has been
     * added yet.
     */
    fun setPolylinePoints(path: List<AppLatLng>) {
        if (AppCache.isHuaweiMap()) {
            val huaweiLatLngs = path.map { LatLng(it.latitude, it.longitude) }
            huaweiPolyline?.points = huaweiLatLngs
        } else {
            val baiduPoints = path.map {
                com.baidu.mapapi.model.LatLng(
                    it.latitude,
                    it.longitude
                )
            }
            baiduPolyline?.points = baiduPoints
        }
    }

    fun setPolylineColor(color: Int) {
        if (AppCache.isHuaweiMap()) {
            huaweiPolyline?.color = color
        } else {
            baiduPolyline?.color = color
        }
    }

    fun setPolylineDotted(isDotted: Boolean) {
        if (AppCache.isHuaweiMap()) {
            // An empty pattern list turns the line solid again.
            val pattern = if (isDotted) listOf(PatternItem(0, 10F), PatternItem(2, 10F)) else listOf()
            huaweiPolyline?.pattern = pattern
        } else {
            baiduPolyline?.setDottedLine(isDotted)
        }
    }
    /**
     * The callback runs when the SDK delivers the image, not inside this call; the `!!` throws if
     * the SDK passes a null bitmap.
     */
    fun takeSnapshot(callback: (Bitmap) -> Unit) {
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.snapshot { bitmap -> callback(bitmap!!) }
        } else {
            // 百度地图快照
            baiduMap?.snapshot { bitmap: Bitmap? -> callback(bitmap!!) }
        }
    }

    /**
     * 移动相机到指定坐标点
     * @param point 目标坐标点
     * @param zoom 缩放级别（可选，默认保持当前缩放）
     * @param tilt 倾斜角度（可选，默认为0）
     */
    @JvmOverloads
    fun animateCameraTo(point: AppLatLng, zoom: Float = 0f, tilt: Float = 0f) {
        // A zoom of 0 means keep the current zoom: with the camera at 14, animateCameraTo(p) ends
        // at 14 and animateCameraTo(p, 12f) ends at 12. Both branches animate for 1000 ms. On
        // Huawei the bearing is reset to 0. Reading the current zoom throws if the map is not
        // ready.
        if (AppCache.isHuaweiMap()) {
            // 华为地图：构建目标位置（保持当前缩放如果zoom为0）
            val targetZoom =
                if (zoom != 0f) zoom else huaweiMap?.cameraPosition?.zoom!!
            val cameraPosition = CameraPosition(
                LatLng(point.latitude, point.longitude),
                targetZoom,
                tilt,
                0f
            )
            // 执行动画移动
            huaweiMap?.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1000, null)
        } else {
            // 百度地图：使用动画更新（保持当前缩放如果zoom为0）
            val targetZoom = if (zoom != 0f) zoom else baiduMap?.mapStatus?.zoom!!
            // Tilt is passed to Baidu as overlook; the rotation is not set in this builder.
            val mapStatus = MapStatus.Builder()
                .target(com.baidu.mapapi.model.LatLng(point.latitude, point.longitude))
                .zoom(targetZoom)
                .overlook(tilt) // 百度用overlook表示倾斜角
                .build()
            // 执行带动画的地图状态变更
            baiduMap?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus), 1000)
        }
    }

    /** Same as zoomToFit, under the name most callers use; it also takes a read-only List. */
    fun zoomToSpan(pointList: List<AppLatLng>, padding: Int = 100, animateDuration: Int = 300) =
        zoomToFit(ArrayList(pointList), padding, animateDuration)

    /**
     * An empty list returns early. A single point gives bounds around that one point. Padding
     * applies to all four sides: 100 keeps every point at least 100 from each edge. On Huawei a
     * duration of 0 or less moves without animation; on Baidu the duration is passed through as
     * given.
     */
    @JvmOverloads
    fun zoomToFit(pointList: ArrayList<AppLatLng>, padding: Int = 100, animateDuration: Int = 300) {
        if (pointList.isEmpty()) return
        if (AppCache.isHuaweiMap()) {
            // 华为地图实现
            val builder = LatLngBounds.Builder()
            for (point in pointList) {
                builder.include(LatLng(point.latitude, point.longitude))
            }
            val bounds = builder.build()
            val update = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            if (animateDuration > 0) {
                huaweiMap?.animateCamera(update, animateDuration, null)
            } else {
                huaweiMap?.moveCamera(update)
            }
        } else {
            // 百度地图实现
            val builder = com.baidu.mapapi.model.LatLngBounds.Builder()
            for (point in pointList) {
                builder.include(
                    com.baidu.mapapi.model.LatLng(
                        point.latitude,
                        point.longitude
                    )
                )
            }
            val bounds = builder.build()
            val status = MapStatusUpdateFactory.newLatLngBounds(
                bounds,
                padding,
                padding,
                padding,
                padding
            )
            baiduMap?.animateMapStatus(status, animateDuration)
        }
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.uiSettings?.setAllGesturesEnabled(enabled)
        } else {
            baiduMap?.uiSettings?.setAllGesturesEnabled(enabled)
        }
    }

    /**
     * The tapped marker's position is saved before the callback runs, so a showInfoWindow call
     * inside the callback lands on this marker. Returning false leaves the SDK's default tap
     * handling in place. The AppMarker is built from the marker's zIndex and title; addMarker and
     * addViewMarker set no title.
     */
    fun setOnMarkerClickListener(callback: (AppMarker) -> Unit) {
        if (AppCache.isHuaweiMap()) {
            huaweiMapView?.getMapAsync { map ->
                map.setOnMarkerClickListener { marker ->
                    infoWindowAt = AppLatLng(marker.position.latitude, marker.position.longitude)
                    callback(AppMarker(marker.zIndex.toInt(), marker.title))
                    false
                }
            }
        } else {
            baiduMap?.setOnMarkerClickListener { marker ->
                infoWindowAt = AppLatLng(marker.position.latitude, marker.position.longitude)
                callback(AppMarker(marker.zIndex, marker.title))
                false
            }
        }
    }

    /**
     * Null until a marker is tapped; it is then overwritten on each tap and never reset.
     */
    private var infoWindowAt: AppLatLng? = null
    private var infoWindow: View? = null

    /** Shows the view above the marker tapped last, in place of the one shown before. */
    fun showInfoWindow(view: View) {
        // The previous view is removed first, so if no marker has been tapped yet the old window
        // disappears and nothing takes its place.
        removeView(infoWindow)
        val at = toScreenPoint(infoWindowAt ?: return)
        infoWindow = view
        // Measures the view at its natural size before layout, because its width and height are
        // needed for the placement below.
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Centres the view over the marker and lifts it 40 dp above the marker. For example, a
        // marker at (500, 800) with a 200×100 view and density 3 gives translation (400, 580). The
        // position is computed once and is not updated when the camera moves.
        view.translationX = at.x - view.measuredWidth / 2f
        view.translationY = at.y - view.measuredHeight - resources.displayMetrics.density * 40
    }

    /** Adds the bitmap as a view marker, by default anchored at its bottom centre like an icon. */
    fun addMarker(latLng: AppLatLng, bitmap: Bitmap, zIndex: Int = 0, anchorX: Float = 0.5f, anchorY: Float = 1f) =
        addViewMarker(latLng, ImageView(context).apply { setImageBitmap(bitmap) }, zIndex, anchorX, anchorY)

    /**
     * The created marker is not kept. Only clearMap removes it. clickable(true) lets taps on it
     * reach setOnMarkerClickListener.
     */
    @JvmOverloads
    fun addMarker(
        latLng: AppLatLng,
        resId: Int,
        zIndex: Int = 0,
        anchorX:Float = 0.5f,
        anchorY:Float = 1f) {
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(resId))
                    .zIndex(zIndex.toFloat())
                    .clickable(true)
                    .anchorMarker(anchorX,anchorY)
            )
        } else {
            val option = com.baidu.mapapi.map.MarkerOptions()
                .position(
                    com.baidu.mapapi.model.LatLng(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
                .icon(com.baidu.mapapi.map.BitmapDescriptorFactory.fromResource(resId))
                .clickable(true)
                .zIndex(zIndex)
                .anchor(anchorX,anchorY)
            baiduMap?.addOverlay(option)
        }
    }

    /**
     * Defaults to a centred anchor, unlike addMarker's bottom-centre. The view's current look is
     * turned into a fixed icon, so later changes to the view do not show on the map.
     */
    @JvmOverloads
    fun addViewMarker(
        latLng: AppLatLng,
        view: View,
        zIndex: Int = 0,
        anchorX:Float = 0.5f,
        anchorY:Float = 0.5f
    ) {
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.addMarker(
                MarkerOptions()
                    .position(LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.viewToBitmap(view)))
                    .zIndex(zIndex.toFloat())
                    .clickable(true)
                    .anchorMarker(anchorX,anchorY)
            )
        } else {
            val bitmapDescriptor =
                com.baidu.mapapi.map.BitmapDescriptorFactory.fromView(view)
            val baiduMarker = com.baidu.mapapi.map.MarkerOptions()
                .position(
                    com.baidu.mapapi.model.LatLng(
                        latLng.latitude,
                        latLng.longitude
                    )
                )
                .zIndex(zIndex)
                .clickable(true)
                .anchor(anchorX,anchorY)
                .icon(bitmapDescriptor)
            baiduMap?.addOverlay(baiduMarker)
        }
    }

    /** Shows the map type numbered 1 classic, 2 satellite, 3 easy, 4 night (MapType.ofNumber). */
    fun setMapType(type: Int) =
        setMapType(MapType.ofNumber(type).value)

    /**
     * "dark" and "terrain" act only on the Huawei map and leave the Baidu map type unchanged. Any
     * string not listed falls back to the normal type.
     */
    fun setMapType(mapType: String) {
        when (mapType) {
            "standard" -> if (AppCache.isHuaweiMap()) {
                huaweiMap?.mapType = HuaweiMap.MAP_TYPE_NORMAL
            } else {
                baiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
            }

            "satellite" -> if (AppCache.isHuaweiMap()) {
                huaweiMap?.mapType = HuaweiMap.MAP_TYPE_SATELLITE
            } else {
                baiduMap?.mapType = BaiduMap.MAP_TYPE_SATELLITE
            }

            "dark" -> {
                // The normal base type is set first, then the style IDs are applied on top of it.
                huaweiMap?.setMapType(HuaweiMap.MAP_TYPE_NORMAL)
                huaweiMap?.setStyleId("1717501217124581248")
                huaweiMap?.previewId("1717501180969692416")
            }

            "terrain" -> huaweiMap?.setMapType(HuaweiMap.MAP_TYPE_TERRAIN)
            else -> if (AppCache.isHuaweiMap()) {
                huaweiMap?.setMapType(HuaweiMap.MAP_TYPE_NORMAL)
            } else {
                baiduMap?.setMapType(BaiduMap.MAP_TYPE_NORMAL)
            }
        }
    }

    /**
     * The getter throws before the map is ready. The setter jumps without animation; on Huawei it
     * reuses the current target so that only the zoom changes.
     */
    var cameraZoom: Float
        get() = (if (AppCache.isHuaweiMap()) huaweiMap?.cameraPosition?.zoom else baiduMap?.mapStatus?.zoom)!!
        set(value) {
            if (AppCache.isHuaweiMap()) {
                val target = huaweiMap?.cameraPosition?.target
                val update = CameraUpdateFactory.newLatLngZoom(target, value)
                huaweiMap?.moveCamera(update)
            } else {
                val mapStatus = MapStatusUpdateFactory.zoomTo(value)
                baiduMap?.setMapStatus(mapStatus)
            }
        }

    /** Same as clearMap, under the name most callers use. */
    fun clear() = clearMap()

    /**
     * Removes the info-window view and every overlay on the active map, including markers and
     * polylines.
     */
    fun clearMap() {
        removeView(infoWindow)
        if (AppCache.isHuaweiMap()) {
            huaweiMap?.clear()
        } else {
            baiduMap?.clear()
        }
    }
}
