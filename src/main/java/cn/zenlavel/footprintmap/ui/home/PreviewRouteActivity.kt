/*
 * Plays a saved route back on the map as an animation, with either a 3D model or a 2D marker image
 * following the path, and can record that playback to a video. onCreate picks a portrait or
 * landscape layout from the "proportion" setting. Once the map is ready, startPreview and
 * prepareRoute build one rounded coordinate per route point and load each distinct 3D model file
 * in turn; startPlayback then hands the points to RouteAnimator. RouteAnimator's callbacks drive
 * the distance label, point info, marker and model swaps, and model turning; onFinish either
 * replays the route or stops the recorder. latLngs and routeModels share indexes, and rotation
 * holds the model camera's current turn.
 */
package cn.zenlavel.footprintmap.ui.home

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.ModelListModel
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.view.AppMapView

import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import com.noober.background.view.BLTextView

import cn.zenlavel.footprintmap.base.BaseActivity

import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.databinding.ActivityPreviewRouteBinding
import cn.zenlavel.footprintmap.databinding.ActivityPreviewRouteHorizontalBinding as ActivityPreviewRouteLandBinding
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapTimeDialog as DurationSettingPopup
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapModeDialog as MapTypeSettingPopup
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapModelDialog as ModelSettingPopup
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapScaleDialog as ScaleSettingPopup
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapShowDialog as ShowSettingPopup
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.GeoUtils
import cn.zenlavel.footprintmap.util.ImageUtils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.ArrayList
import java.util.LinkedHashSet

import kotlin.math.abs

import cn.zenlavel.footprintmap.helper.ModelDownloader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.andresoviedo.android_3d_model_engine.model.Object3DData
import org.andresoviedo.android_3d_model_engine.services.LoadListener
import org.andresoviedo.android_3d_model_engine.services.SceneLoader
import org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView
import app.route.RouteAnimator
import app.route.ScreenRecorder

class PreviewRouteActivity : BaseActivity() {

    /**
     * Asks for capture permission, then starts and stops recording. The permission result reaches
     * it through onActivityResult.
     */
    private val screenRecorder: ScreenRecorder = ScreenRecorder()

    /**
     * True from the recorder's start callback until onFinish or a recording failure. While true,
     * back presses are ignored and onFinish stops the recorder instead of replaying.
     */
    private var recording = false

    /**
     * Set by startPlayback and cleared by onFinish. The delayed replay in onFinish runs only if no
     * playback has started in the meantime.
     */
    private var playing = false

    /**
     * Created by initModelRenderer, which runs only when some point uses a 3D model; otherwise it
     * stays null, so every use goes through ?.
     */
    private var modelView: ModelSurfaceView? = null

    private var modelScene: SceneLoader? = null

    private var loadingDialog: LoadingPopupView? = null

    /**
     * Degrees the model camera has been turned about the Y axis. startPlayback undoes it before
     * applying the first segment's heading.
     */
    private var rotation: Float = 0F

    /**
     * A value of 1 selects the landscape orientation and the horizontal layout.
     */
    private var proportion: Int = 0

    /**
     * One coordinate per routeModels entry at the same index, rounded to six decimals by
     * prepareRoute.
     */
    private var latLngs = ArrayList<AppLatLng>()

    /**
     * Zoom used when the camera moves to the first point. prepareRoute sets it from the fitted
     * route view plus 2, and the scale setting overrides it.
     */
    private var zoom = 10f

    /**
     * The current smooth-turn runnable. It is kept in a field so the runnable can re-post itself
     * through playbackHandler.
     */
    private var playbackTask: Runnable? = null

    private var playbackHandler: Handler? = null

    private var pendingRotation: Float = 0F

    /**
     * Read once here; only reloadSmoothRotation refreshes it after the model settings change.
     */
    private var smoothRotation = AppCache.isSmoothRotation()

    private var routeModels = ArrayList<RouteModel>()

    private lateinit var mapView: AppMapView

    private lateinit var binding: ViewBinding

    /**
     * File name and loaded objects for each model, in loading order. This is the order of first
     * appearance along the route.
     */
    private var loadedModels = ArrayList<ModelListModel>()

    /**
     * Distinct 3D model files still to load. loadModel takes them from the front, so the list is
     * empty once loading ends.
     */
    private var modelPaths = ArrayList<String>()

    private lateinit var routeCountView: BLTextView

    private lateinit var modelLayout: ConstraintLayout

    private lateinit var cityView: TextView

    private lateinit var distanceView: TextView

    private lateinit var markerView: ImageView

    private lateinit var imageView: ImageView

    private lateinit var backImageView: ImageView

    private lateinit var bottomLayout: BLConstraintLayout

    private lateinit var settingLayout: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE blocks screenshots and system capture of this window unless the cache allows
        // capture. onDestroy clears the flag.
        if (!AppCache.isCaptureAllowed()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        proportion = AppCache.getInt("proportion", 0)
        // The orientation is requested before the layout is inflated, so the landscape layout is
        // not first drawn in portrait.
        if (proportion == 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        routeModels = RouteAnimator.getRouteList()
        // The same setting is read again to choose the binding. initViews looks views up by id, so
        // both layouts must define the same ids.
        binding = if (AppCache.getInt("proportion", 0) == 1) {
            ActivityPreviewRouteLandBinding.inflate(layoutInflater)
        } else {
            ActivityPreviewRouteBinding.inflate(layoutInflater)
        }
        setContentView(
            binding.root
        )
        initViews()
        // Playback waits for the map to be ready. Gestures are turned off so the user cannot move
        // the camera that the animation controls.
        mapView.onCreate(savedInstanceState, object : AppMapView.MapReadyListener {
            override fun onReady() {
                mapView.setAllGesturesEnabled(false)
                startPreview()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        mapView.onDestroy()
        // RouteAnimator is shared outside this screen, so its timer is cancelled and its display
        // width reset to 0 when leaving.
        RouteAnimator.getTimer()?.cancel()
        RouteAnimator.setDisplayWidth(0)
    }

    override fun onPause() {
        super.onPause()
        // Pausing the animator while the screen is hidden keeps the route from advancing unseen.
        // The screen is kept awake only while visible.
        RouteAnimator.setPaused(true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        RouteAnimator.setPaused(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initViews() {
        mapView = findViewById(R.id.bmapView)
        backImageView = findViewById(R.id.backIv)
        routeCountView = findViewById(R.id.numTv)
        modelLayout = findViewById(R.id.modelLy)
        cityView = findViewById(R.id.infoCityTv)
        distanceView = findViewById(R.id.infoDistanceTv)
        markerView = findViewById(R.id.markerIv)
        imageView = findViewById(R.id.imageIv)
        bottomLayout = findViewById(R.id.bottomLay)
        settingLayout = findViewById(R.id.settingLy)
        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        // Only a navigation bar taller than 60 px that is actually present adds padding. It goes
        // on the right in landscape and on the bottom in portrait, the side where the bar sits.
        if (navBarHeight > 60 && AppUtils.hasNavigationBar(this)) {
            if (AppCache.getInt("proportion", 0) == 1) {
                findViewById<ConstraintLayout>(R.id.contentLay).setPadding(
                    0,
                    0,
                    navBarHeight,
                    0
                )
            } else {
                findViewById<ConstraintLayout>(R.id.contentLay).setPadding(
                    0,
                    0,
                    0,
                    navBarHeight
                )
            }
        }
        initSettingButtons()
        ImageUtils.onClick(backImageView) {
            finish()
        }
        val saveVideoView = findViewById<View>(R.id.saveVideoTv)
        ImageUtils.onClick(saveVideoView) {
            showSaveDialog(it)
        }
        if (AppCache.isShowRouteCount()) {
            routeCountView.visibility = View.VISIBLE
        } else {
            routeCountView.visibility = View.GONE
        }
        updateInfoBackgrounds()
    }


    private fun initSettingButtons() {
        val timeSettingView = findViewById<View>(R.id.timeSettingTv)
        ImageUtils.onClick(timeSettingView) {
            showTimeSetting(it)
        }
        val modelSettingView = findViewById<View>(R.id.modelSettingTv)
        ImageUtils.onClick(modelSettingView) {
            showModelSetting(it)
        }
        val showSettingView = findViewById<View>(R.id.showSettingTv)
        ImageUtils.onClick(showSettingView) {
            showDisplaySetting(it)
        }
        val mapSettingView = findViewById<View>(R.id.mapSettingTv)
        ImageUtils.onClick(mapSettingView) {
            showMapTypeSetting(it)
        }
        val scaleSettingView = findViewById<View>(R.id.scaleSettingTv)
        ImageUtils.onClick(scaleSettingView) {
            showScaleSetting(it)
        }
    }

    private fun showSaveDialog(view: View) {
        AppUtils.onEvent("makeRoute_save_video")
        // Users without VIP get a prompt instead. Confirming broadcasts the go-to-VIP action,
        // cancelling only logs an event, and nothing is recorded either way.
        if (!AppCache.isVip()) {
            AppUtils.onEventValue("save_video", "弹框")
            XPopup.Builder(this).asConfirm(
                getString(R.string.base_warm_tip),
                getString(R.string.preview_route_save_video_tip),
                getString(R.string.preview_route_tomorrow_see),
                getString(R.string.preview_route_open_now),
                { goToVip() },
                {
                    AppUtils.onEventValue("save_video", "明天再来")
                },
                false).show()
            return
        }
        // After confirmation the controls are hidden and the route is refitted first. Recording is
        // requested only after that, so the video starts on a clean map.
        XPopup.Builder(this).asConfirm("温馨提示", "录制即将开始，请同意屏幕录制权限，录制过程中请不要操作手机，耐心等待跑完一次就会保存视频到相册。") {
            hideControlsAndRun {
                startScreenRecording()
            }
        }.show()
    }

    private fun goToVip() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("GO_TO_VIP_ACTION"))
        AppUtils.onEventValue("makeRoute_go_member", "马上开通")
    }


    private fun startScreenRecording() {
        // Takes three callbacks. Start sets recording and begins playback, so the run is captured.
        // Save shows the success dialog. Failure clears the flag, logs the message and, on
        // confirm, plays back without recording.
        screenRecorder.requestPermissionsAndStart(this, {
            recording = true
            startPlayback()
        }, {
            AppUtils.onEvent("makeRoute_save_success")
            showSaveVideoSuccess()
        }) { msg ->
            recording = false
            AppUtils.onEventValue("route_preview_save_video_fail", msg)
            AppUtils.log("", "MediaRecorder onFail:$msg")
            XPopup.Builder(this).asConfirm("温馨提示", "录制失败，请使用系统的屏幕录制，通常是下拉通知栏，有个录制按钮。") {
                startPlayback()
            }.show()
        }
    }

    private fun showSaveVideoSuccess() {
        // Both buttons of the success dialog close the screen.
        XPopup.Builder(this).asConfirm(
            getString(R.string.preview_route_save_video_success),
            "发视频到抖音或者其他平台，@示例官方账号，有机会获得我们官方投流哦。", {
                finish()
            }, {
                finish()
            }).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the capture-permission result to the recorder, which calls the start or failure
        // callback.
        screenRecorder.onActivityResult(
            this,
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        // Back is swallowed during recording so the run can finish and the video can be saved.
        if (!recording) {
            super.onBackPressed()
        }
    }

    private fun startPreview() {
        // With no route points nothing is started, and the map stays where it was.
        if (routeModels.isEmpty()) {
            return
        }
        RouteAnimator.setDisplayWidth(
            AppUtils.getScreenWidth(
                this
            )
        )
        prepareRoute()
    }

    /**
     * Each keyframe list has 12 values and so 11 equal intervals. The label fades in over the
     * first eleventh, stays, and fades out over the last. With an info duration of 3 s, each fade
     * takes about 273 ms. An empty remark or image URL leaves that view as it was.
     */
    private fun showPointInfo(latLng: AppLatLng, remark: String?, imgUrl: String?) {
        if (!TextUtils.isEmpty(remark)) {
            cityView.text = remark
            val cityAnim = ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f)
            cityAnim.duration = AppCache.getInfoDuration() * 1000L
            cityAnim.addUpdateListener {
                cityView.alpha = it.animatedValue as Float
            }
            cityAnim.start()
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtils.loadImage(
                imageView,
                imgUrl,
                0
            )
            val imgAnim = ValueAnimator.ofFloat(0f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 0f)
            imgAnim.duration = AppCache.getInfoDuration() * 1000L
            imgAnim.addUpdateListener {
                imageView.alpha = it.animatedValue as Float
            }
            imgAnim.start()
        }
    }

    /**
     * Runs only when the route has 3D points. The surface view starts hidden, and the camera is
     * tilted -45° about X and moved along Z by the stored "model_size_3d" (default -150).
     * zoomOutModel and zoomInModel later shift it in steps of 10.
     */
    private fun initModelRenderer() {
        modelScene = SceneLoader(this)
        modelView = ModelSurfaceView(this, modelScene).apply {
            visibility = View.GONE
        }
        modelLayout.addView(modelView)
        modelScene?.camera?.rotate(
            -45f,
            1.0f,
            0.0f,
            0.0f
        )
        modelScene?.camera?.moveZ(
            AppCache.getFloat(
                "model_size_3d",
                -150F
            )
        )
    }

    /**
     * Stops any running animation and clears the map, hides the marker, model and distance label,
     * and passes the whole route to zoomToSpan with 150 and 500. It then waits one second so the
     * camera move can finish before the action runs.
     */
    private fun runPlaybackWithAnimation(action: () -> Unit) {
        markerView.visibility = View.INVISIBLE
        modelView?.visibility = View.INVISIBLE
        distanceView.visibility = View.GONE
        RouteAnimator.getTimer()?.cancel()
        mapView.clear()
        mapView.zoomToSpan(
            latLngs,
            150,
            500
        )
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            action()
        }, 1000)
    }

    /**
     * Both info labels get a fill from the stored "line_color" (fallback -65516) with a 20 px
     * corner radius. showLineColor calls this again when that color changes.
     */
    fun updateInfoBackgrounds() {
        cityView.background = DrawableCreator.Builder().setSolidColor(
                AppCache.getInt(
                    "line_color",
                    -65516
                )
            )
            .setCornersRadius(20F)
            .build()
        distanceView.background =
            DrawableCreator.Builder().setSolidColor(
                    AppCache.getInt(
                        "line_color",
                        -65516
                    )
                )
                .setCornersRadius(20F)
                .build()
    }

    /**
     * Hides every control before recording. Only the recording branch of onFinish shows them
     * again.
     */
    private fun hideControlsAndRun(action: () -> Unit) {
        distanceView.visibility = View.GONE
        bottomLayout.visibility = View.GONE
        backImageView.visibility = View.INVISIBLE
        settingLayout.visibility = View.GONE
        runPlaybackWithAnimation {
            action()
        }
    }

    private fun startPlayback() {
        // Both lists must be non-empty; otherwise nothing happens and playing stays false.
        if (routeModels.isNotEmpty() && latLngs.isNotEmpty()) {
            playing = true
            RouteAnimator.getTimer()?.cancel()
            mapView.clear()
            // The camera goes to the first point at the stored zoom, tilted 65 when tilt is
            // enabled and -45 otherwise.
            mapView.animateCameraTo(
                latLngs[0],
                zoom,
                if (AppCache.isTilt()) {
                    65F
                } else {
                    -45F
                }
            )
            distanceView.visibility = View.GONE
            // Undoes the previous run's turn so the new heading is applied from zero. For example,
            // a run that ended at 30 turns back by -30.
            if (rotation != 0F) {
                modelScene?.camera?.rotate(
                    0 - rotation,
                    0F,
                    1F,
                    0F
                )
                rotation = 0.0f
                pendingRotation = 0.0f
            }
            // Reads latLngs[1], so a route whose first point is 3D needs at least two points.
            // loadedModels[0] is the first point's model because modelPaths was filled in route
            // order.
            if (routeModels[0].is3D) {
                rotation = calcBearing(
                    GeoUtils.getBearing(
                        latLngs[0],
                        latLngs[1]
                    )
                )
                modelScene?.camera?.rotate(
                    rotation,
                    0.0f,
                    1.0f,
                    0.0f
                )
                modelScene?.setObjects(loadedModels[0].model)
            }
            // Waits 1.5 s for the camera move. It then reveals the model or the marker and starts
            // the animator, unless the screen is already closing.
            Handler(
                Looper.getMainLooper()
            ).postDelayed({
                if (isFinishing) {
                    return@postDelayed
                }
                if (routeModels[0].is3D) {
                    modelView?.visibility =
                        View.VISIBLE
                } else {
                    markerView.visibility = View.VISIBLE
                    ImageUtils.loadImage(
                        markerView,
                        routeModels[0].marker,
                        0
                    )
                    // The marker grows from zero to full size on both axes over one second.
                    val animatorSet = AnimatorSet()
                    val scaleX =
                        ObjectAnimator.ofFloat(
                            markerView,
                            "scaleX",
                            *floatArrayOf(0.0f, 1.0f)
                        ).setDuration(
                            1000
                        )
                    val scaleY =
                        ObjectAnimator.ofFloat(
                            markerView,
                            "scaleY",
                            *floatArrayOf(0.0f, 1.0f)
                        ).setDuration(
                            1000
                        )
                    animatorSet.playTogether(
                        scaleX,
                        scaleY
                    )
                    animatorSet.start() }
                // An exception from starting the animator is only logged, so the first point's
                // info is still shown.
                try {
                    runRouteAnimation()
                } catch (e: Exception) {
                    AppUtils.logError(e.toString())
                }
                showPointInfo(
                    latLngs[0],
                    routeModels[0].remark,
                    routeModels[0].imageUrl
                )
            }, 1500)
        }
    }

    private fun runRouteAnimation() {
        RouteAnimator.start(
            this,
            mapView,
            routeModels,
            AppCache.getPlaySpeed(),
            object : RouteAnimator.Callback {
                override fun onDistance(distance: Int) {
                    if (AppCache.isShowDistance()) {
                        distanceView.visibility = View.VISIBLE
                        // Kilometres use integer division, so 2500 m shows as 2. Exactly 1000 m
                        // still shows in metres.
                        if (distance > 1000) {
                            distanceView.text =
                                getString(
                                    R.string.preview_route_kilometer,
                                    distance / 1000
                                )
                        } else {
                            distanceView.text = getString(
                                R.string.preview_route_meter,
                                distance
                            )
                        }
                    } else {
                        distanceView.visibility = View.GONE
                    }
                }

                override fun onPointReached(index: Int) {
                    // When a pause length is set, each point with a remark holds the animator for
                    // that many seconds before it resumes.
                    if (AppCache.getPauseDuration() > 0 && !TextUtils.isEmpty(
                            routeModels[index].remark
                        )
                    ) {
                        RouteAnimator.setPaused(true)
                        Handler(Looper.getMainLooper()).postDelayed({
                            RouteAnimator.setPaused(false)
                        }, AppCache.getPauseDuration() * 1000L)
                    }
                    // TextUtils.equals(null, "") is false, so a null remark or title counts as
                    // non-empty here. The last point never gets a dot, because onFinish marks it.
                    if (index != routeModels.size - 1 && (!TextUtils.equals(
                            routeModels[index].remark, ""
                        ) || !TextUtils.equals(routeModels[index].title, "")) && AppCache.isShowPointMarker()
                    ) {
                        mapView.addMarker(
                            latLngs[index],
                            R.drawable.map_marker_dot_bg,
                            1,
                            0.5f,
                            0.5f
                        )
                    }
                    showPointInfo(
                        latLngs[index],
                        routeModels[index].remark,
                        routeModels[index].imageUrl
                    )
                    if (routeModels[index].is3D) {
                        markerView.visibility =
                            View.INVISIBLE
                        modelView?.visibility =
                            View.VISIBLE
                        // The model is swapped only when this point names a file that differs from
                        // the previous point's and this is not the last point. The objects are
                        // found by file name in loadedModels.
                        if (!TextUtils.isEmpty(
                                routeModels[index].model
                            )
                            && routeModels[index - 1].model != routeModels[index].model &&
                            index != routeModels.size - 1
                        ) {
                            for (pair in loadedModels) {
                                if (routeModels[index].model == pair.fileName) {
                                    modelScene?.setObjects(
                                        pair.model
                                    )
                                    break
                                }
                            }
                        }
                        // The last point has no next segment, so it keeps its current turn.
                        if (index != routeModels.size - 1) {
                            val bearing = calcBearing(
                                GeoUtils.getBearing(
                                    latLngs[index],
                                    latLngs[index + 1]
                                )
                            )
                            // The turn is wrapped into -180..180 so the model takes the short way.
                            // For example, from 170 to -170 the difference of -340 becomes +20.
                            var rotationDiff = bearing - rotation
                            if (abs(rotationDiff) > 180f) {
                                rotationDiff = if (rotationDiff < 0) {
                                    rotationDiff + 360f
                                } else {
                                    rotationDiff - 360f
                                }
                            }
                            if (smoothRotation) {
                                // Turn the model in equal steps, 10 ms apart
                                val steps = 4
                                val stepRotation = rotationDiff / steps
                                var rotatedSteps = 0f
                                playbackHandler = Handler(Looper.getMainLooper())
                                // The first step runs at once and each later step re-posts itself
                                // until four have run. A +20 turn becomes four 5° turns over about
                                // 30 ms.
                                playbackTask = Runnable {
                                    modelScene?.camera?.rotate(
                                        stepRotation,
                                        0.0f,
                                        1.0f,
                                        0.0f
                                    )
                                    if (++rotatedSteps < steps.toFloat()) {
                                        playbackHandler?.postDelayed(playbackTask!!, 10)
                                    }
                                }
                                playbackHandler?.postDelayed(playbackTask!!, 0)
                            } else {
                                modelScene?.camera?.rotate(
                                    rotationDiff,
                                    0.0f,
                                    1.0f,
                                    0.0f
                                )
                            }
                            // rotation records the target at once, even while smooth steps are
                            // still pending.
                            rotation = bearing
                        }
                    } else {
                        // For 2D points the image is reloaded only when it differs from the
                        // previous point's marker.
                        markerView.visibility = View.VISIBLE
                        modelView?.visibility = View.INVISIBLE
                        val newMarker = routeModels[index].marker
                        if (!TextUtils.isEmpty(
                                newMarker
                            )
                            && routeModels[index - 1].marker != newMarker
                        ) {
                            ImageUtils.loadImage(
                                markerView,
                                newMarker,
                                0
                            )
                        }
                    }
                }

                override fun onFinish() {
                    playing = false
                    markerView.visibility = View.INVISIBLE
                    modelView?.visibility = View.INVISIBLE
                    distanceView.visibility = View.GONE
                    // A marker_type of 0 marks the ends with start and end icons; any other value
                    // uses centred dots.
                    if (AppCache.getInt("marker_type", 0) == 0) {
                        mapView.addMarker(
                            latLngs[0],
                            R.drawable.map_start_icon,
                            2
                        )
                        mapView.addMarker(
                            latLngs[latLngs.size - 1],
                            R.drawable.map_end_icon,
                            2
                        )
                    } else {
                        mapView.addMarker(
                            latLngs[0],
                            R.drawable.map_marker_dot_bg,
                            2,
                            0.5f,
                            0.5f
                        )
                        mapView.addMarker(
                            latLngs[latLngs.size - 1],
                            R.drawable.map_marker_dot_bg,
                            2,
                            0.5f,
                            0.5f
                        )
                    }
                    // Waits 500 ms when the last point has nothing to show. Otherwise it waits the
                    // full info duration so the last label can fade out before the camera moves.
                    val endDelay: Long = if (TextUtils.isEmpty(
                            routeModels[routeModels.size - 1].remark
                        ) && TextUtils.isEmpty(
                            routeModels[routeModels.size - 1].imageUrl
                        )
                    ) {
                        500
                    } else {
                        AppCache.getInfoDuration() * 1000L
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        mapView.zoomToSpan(latLngs, 150, 500)
                    }, endDelay)
                    // When recording, the map is cleared at endDelay+2.5 s, then recording stops
                    // and the controls return at +3 s. The flag is cleared immediately.
                    if (recording) {
                        Handler(Looper.getMainLooper()).postDelayed({
                            mapView.clear()
                        }, endDelay + 2500)
                        Handler(Looper.getMainLooper()).postDelayed({
                            screenRecorder.stopRecording()
                            bottomLayout.visibility = View.VISIBLE
                            backImageView.visibility = View.VISIBLE
                            settingLayout.visibility = View.VISIBLE
                        }, endDelay + 3000)
                        recording = false
                    } else {
                        // Otherwise the route loops. With a 3 s info duration, it replays 5 s
                        // after finishing if the screen is alive and no restart has already set
                        // playing.
                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isDestroyed && !playing) {
                                startPlayback()
                            }
                        }, endDelay + 2000)
                    }
                }
            })
    }

    /**
     * A positive bearing b maps to 180-b and any other to -180-b. For example, 30 gives 150, -30
     * gives -150 and 0 gives -180.
     */
    fun calcBearing(bearing: Double): Float {
        return ((if (bearing > 0) 180 else -180) - bearing).toFloat()
    }

    private fun prepareRoute() {
        val nationList = ArrayList<String>()
        val provinceList = ArrayList<String>()
        val cityList = ArrayList<String>()
        latLngs = ArrayList()
        // Rounds coordinates to six decimals, so 39.9042123 becomes 39.904212; dot decimals
        // whatever the locale, since the text is read back as a number.
        val deg = DecimalFormat("#.000000", DecimalFormatSymbols(Locale.ROOT))
        for (index in routeModels.indices) {
            val model = routeModels[index]
            // Writes each point's position in the list into the model.
            model.index = index
            if (!TextUtils.isEmpty(model.nation)) {
                nationList.add(model.nation)
            }
            if (!TextUtils.isEmpty(model.province)) {
                provinceList.add(model.province)
            }
            if (!TextUtils.isEmpty(model.city)) {
                cityList.add(model.city)
            }
            latLngs.add(
                AppLatLng(
                    deg.format(model.lat).toDouble(),
                    deg.format(model.lng).toDouble()
                )
            )
            // Collects each 3D model file once, in first-appearance order, which loadModel and
            // startPlayback rely on.
            if (model.is3D && !TextUtils.isEmpty(model.model) && !modelPaths.contains(
                    model.model
                )
            ) {
                modelPaths.add(model.model)
            }
        }
        // The map is fitted to the route after 500 ms. At 1.5 s the zoom is read back plus 2, so a
        // fitted 12 plays at 14.
        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            mapView.zoomToSpan(
                latLngs
            )
        }, 500)
        Handler(Looper.getMainLooper()).postDelayed({
            zoom = mapView.cameraZoom + 2
            if (modelPaths.isNotEmpty()) {
                initModelRenderer()
                // The loading dialog cannot be dismissed by touch. It closes when every model has
                // loaded or one fails.
                loadingDialog = XPopup.Builder(this).dismissOnTouchOutside(false)
                    .asLoading(getString(R.string.preview_route_loading_model)).show() as LoadingPopupView
                loadModel(modelPaths[0])
            } else {
                startPlayback()
            }
        }, 1500)
        // LinkedHashSet drops repeats while keeping order, so the counts are distinct names. For
        // example, three points in two cities count as 2.
        val nations = ArrayList(LinkedHashSet(nationList))
        val provinces = ArrayList(LinkedHashSet(provinceList))
        val cities = ArrayList(LinkedHashSet(cityList))
        // Nations are shown only when there are more than one. Otherwise the text gives provinces
        // and cities.
        if (nations.size > 1) {
            routeCountView.text = getString(
                R.string.preview_route_count_city_and_province_and_nation,
                nations.size,
                provinces.size,
                cities.size
            )
        } else {
            routeCountView.text =
                getString(R.string.preview_route_count_city_and_province2, provinces.size, cities.size)
        }
    }

    /**
     * Loads models one after another. Each success appends to loadedModels, drops the head of
     * modelPaths, and loads the next; playback starts only after the last one. An error shows a
     * toast and stops the chain, so playback never starts.
     */
    private fun loadModel(fileName: String) {
        modelScene?.loadModel(ModelDownloader.getSaveDir(), fileName, object : LoadListener {
            override fun onLoadError(ex: Exception) {
                runOnUiThread {
                    loadingDialog?.dismiss()
                    AppUtils.showToast("模型文件丢失，请重新选择模型")
                }
            }

            override fun onProgress(progress: String) {}

            override fun onLoadComplete(models: List<Object3DData>) {
                loadedModels.add(
                    ModelListModel(
                        fileName,
                        models
                    )
                )
                modelPaths.removeAt(0)
                if (modelPaths.isEmpty()) {
                    loadingDialog?.dismiss()
                    startPlayback()
                } else {
                    loadModel(modelPaths[0])
                }
            }
        })
    }


    /**
     * A changed duration restarts playback through the fit-and-wait path.
     */
    private fun showTimeSetting(view: View) {
        XPopup.Builder(this).hasShadowBg(false).hasStatusBar(false).asCustom(
            DurationSettingPopup(this) {
                restartPlayback()
            }).show()
        AppUtils.onEvent("makeRoute_durationSetting")
    }

    private fun restartPlayback() {
        runPlaybackWithAnimation {
            startPlayback()
        }
    }

    /**
     * The three callbacks shrink the model, enlarge it, and reload the smooth-turn setting.
     */
    private fun showModelSetting(view: View) {
        XPopup.Builder(this).hasShadowBg(false).hasStatusBar(false).asCustom(
            ModelSettingPopup(this, {
                zoomOutModel()
            }, {
                zoomInModel()
            }, {
                reloadSmoothRotation()
            })
        ).show()
        AppUtils.onEvent("map_setting_model")
    }

    private fun zoomOutModel() {
        modelScene?.camera?.moveZ(-10F)
        // Each tap passes -10 to the camera and shrinks the 2D marker's width and height by 30
        // px. zoomInModel does the reverse, so the two stay in step.
        markerView.layoutParams = markerView.layoutParams.also {
            it.width -= 30
            it.height -= 30
        }
    }

    /**
     * Mirrors zoomOutModel: the camera moves +10 and the marker grows by 30 px each way.
     */
    private fun zoomInModel() {
        modelScene?.camera?.moveZ(10F)
        markerView.layoutParams = markerView.layoutParams.also {
            it.width += 30
            it.height += 30
        }
    }

    /**
     * The new value applies from the next point reached.
     */
    private fun reloadSmoothRotation() {
        smoothRotation = AppCache.isSmoothRotation()
    }

    /**
     * The callbacks apply count visibility, a tip, line color and the dotted style. Only color and
     * dots change the map live.
     */
    private fun showDisplaySetting(view: View) {
        XPopup.Builder(this).hasShadowBg(false).hasStatusBar(false).asCustom(
            ShowSettingPopup(this, {
                showCountVisibility()
            }, {
                showDisplayTip(it)
            }, {
                showLineColor()
            }, {
                showDottedLine()
            })
        ).show()
        AppUtils.onEvent("makeRoute_showSetting")
    }

    private fun showCountVisibility() {
        if (AppCache.isShowRouteCount()) {
            routeCountView.visibility = View.VISIBLE
        } else {
            routeCountView.visibility = View.GONE
        }
    }

    private fun showDisplayTip(value: Int) {
        // This setting only applies to a later preview, so confirming closes the screen.
        XPopup.Builder(this).asConfirm("温馨提示", "设置成功，下次预览生效。") {
            finish()
        }.show()
    }

    private fun showLineColor() {
        updateInfoBackgrounds()
        mapView.setPolylineColor(
            AppCache.getInt(
                "line_color",
                -65516
            )
        )
    }

    /**
     * The dotted flag is read from BaseStorage, not AppCache.
     */
    private fun showDottedLine() {
        mapView.setPolylineDotted(
            BaseStorage.getBoolean("is_dotted_line", false)
        )
    }

    /**
     * The popup receives mapView and changes the map type on it directly.
     */
    private fun showMapTypeSetting(view: View) {
        XPopup.Builder(this).hasShadowBg(false).hasStatusBar(false).asCustom(
            MapTypeSettingPopup(this, mapView)
        ).show()
        AppUtils.onEvent("makeRoute_mapTypeSetting")
    }

    private fun showScaleSetting(view: View) {
        // The popup starts from the current camera zoom, cut to an integer.
        XPopup.Builder(this).hasShadowBg(false).hasStatusBar(false).asCustom(
            ScaleSettingPopup(
                this, mapView.cameraZoom.toInt()
            ) { zoomLevel ->
                run {
                    setZoomLevel(zoomLevel)
                }
            }).show()
        AppUtils.onEvent("map_setting_scale")
    }

    /**
     * Updates the stored zoom for the next playback start and the live camera at once.
     */
    private fun setZoomLevel(zoomLevel: Int) {
        zoom = zoomLevel.toFloat()
        mapView.cameraZoom = zoom
    }
}
