/*
 * Lets the user build an ordered list of map points and save it as one of their routes. Points
 * come from four sources: the map centre, a keyword search, a list passed in by intent, or a saved
 * route or cached draft. Every change to routePoints goes through redrawRoute, which redraws the
 * markers and has simplifiedDone draw drawnRoute as a red line. Nothing is wired until the map
 * reports ready; the starting points are imported half a second later. savedRoute decides whether
 * saving updates an existing route or asks for a new name, and savedRouteJson holds the last saved
 * JSON so that an unchanged route is not saved again.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.binder.RouteItemHolder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.model.RouteModelListDeserializer
import cn.zenlavel.footprintmap.model.toJsonListWithoutEmptyStrings
import cn.zenlavel.footprintmap.ui.home.dialog.MarkerSettingDialog
import cn.zenlavel.footprintmap.ui.home.dialog.setting.MapModeDialog
import cn.zenlavel.footprintmap.ui.map.MapSettingDialog
import cn.zenlavel.footprintmap.view.AppMapView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.util.AppConfig
import cn.zenlavel.footprintmap.databinding.MakeRouteBinding
import cn.zenlavel.footprintmap.helper.ModelDownloader
import cn.zenlavel.footprintmap.search.PoiSearchHelper
import app.route.RoutePlanner
import app.route.RouteAnimator
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.util.StatusBarUtils
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.drakeet.multitype.MultiTypeAdapter
import com.lxj.xpopup.XPopup
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

class MakeRouteActivity : BaseActivity() {

    private lateinit var binding: MakeRouteBinding
    /**
     * When true, redrawRoute reuses drawnRoute as navigation planned it instead of rebuilding it
     * from routePoints.
     */
    private var keepSimplified = false
    /**
     * Map centre rounded to six decimals by the camera listener; a latitude of 0.0 means there is
     * no pending centre to add.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * Set only from the "data" extra; when it is non-null, saving updates this route instead of
     * creating a new one.
     */
    private var savedRoute: MyRouteModel? = null
    /**
     * Points in the order the user placed them; the index of each one is also the index of its
     * marker on the map.
     */
    private var routePoints = arrayListOf<RouteModel>()
    /**
     * Points the red line is drawn through: either a copy of routePoints or the list returned by
     * RoutePlanner.
     */
    private var drawnRoute = arrayListOf<RouteModel>()
    private val adapter = MultiTypeAdapter()
    /**
     * The same list object is given to adapter.items, so clearing or adding here and then calling
     * notifyDataSetChanged updates the result list.
     */
    private var searchResults = arrayListOf<RouteModel>()
    private var defaultMarker = AppConfig.defaultMarker()
    private var defaultModel = AppConfig.defaultModel()
    /**
     * is3D flag given to new points; it takes the value of the last edited marker and returns to
     * true when the route is emptied.
     */
    private var useRoute3D = true
    private val viewModel: HomeViewModel by viewModels()
    /**
     * JSON of routePoints at the last load or save, compared with the current JSON to tell whether
     * there are unsaved edits; empty for a new route.
     */
    private var savedRouteJson = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setColor(this, Color.TRANSPARENT, true)
        binding = MakeRouteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Both setup steps draw on or move the map, so they run only from the map's ready
        // callback.
        binding.bmapView.onCreate(savedInstanceState, object : AppMapView.MapReadyListener {
            override fun onReady() {
                setupViews()
                loadMapAndModels()
            }
        })
        // Back presses use the same confirm path as the back icon, so unsaved points are offered
        // for saving.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                confirmExitOrSave()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.bmapView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // A new route (not one handed in) is kept as the draft while the screen is left for a while.
        if (!isFinishing && savedRoute == null && intent.getSerializableExtra("list") == null) {
            AppCache.saveDraftRoute(Gson().toJson(routePoints))
        }
    }

    private fun setupViews() {
        StatusBarUtils.fitStatusBarHeight(binding.statusBar)
        // Pads the content by the system bar insets plus 10dp so the controls stay clear of the
        // bars; the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(insets.left, insets.top, insets.right, insets.bottom + AppUtils.dp2px(10f))
            windowInsets
        }
        ImageUtils.onClick(binding.courseTv) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://v.douyin.com/iFBhDUVF")))
            AppUtils.onEvent("make_route_look_video")
        }
        ImageUtils.onClick(binding.mapTypeIv) {
            onMapTypeClick(it)
        }
        ImageUtils.onClick(binding.backIv) {
            confirmExitOrSave()
        }
        ImageUtils.onClick(binding.sortIv) {
            showSortDialog(it)
        }
        ImageUtils.onClick(binding.delIv) {
            confirmClearAll(it)
        }
        ImageUtils.onClick(binding.saveIv) {
            onSaveClick(it)
        }
        ImageUtils.onClick(binding.previewTv) {
            // A line needs two points, so preview, road letter and navigation all refuse fewer.
            if (routePoints.size > 1) {
                openRoutePreview()
            } else {
                AppUtils.showToast(getString(R.string.make_route_less_two_point))
            }
        }
        ImageUtils.onClick(binding.navigationIv) {
            onNavigationClick(it)
        }
        ImageUtils.onClick(binding.roadLetterIv) {
            if (routePoints.size > 1) {
                // drawnRoute is handed to RouteAnimator before RoadLetterActivity is started.
                RouteAnimator.setRouteList(drawnRoute)
                startActivity(Intent(this@MakeRouteActivity, RoadLetterActivity::class.java))
            } else {
                AppUtils.showToast(getString(R.string.make_route_less_two_point))
            }
        }
        ImageUtils.onClick(binding.reBackTv) {
            if (routePoints.size > 0) {
                // Undo drops the last point and clears keepSimplified so the line is rebuilt from
                // the remaining points.
                routePoints.removeAt(routePoints.size - 1)
                keepSimplified = false
                redrawRoute()
                if (routePoints.isEmpty()) {
                    // Once nothing is left, new points default to 3D again.
                    useRoute3D = true
                }
            } else {
                AppUtils.showToast(getString(R.string.make_route_not_add_point))
            }
        }
        // With three or more points, this checkbox chooses between the planner and straight lines,
        // so toggling it redraws.
        binding.optimizeRouteCb.setOnCheckedChangeListener { _, _ ->
            redrawRoute()
        }
        // Rounded half-up to six decimals, e.g. 30.12345678 becomes 30.123457.
        binding.bmapView.setOnCameraChangeListener { appLatLng, _ ->
            latitude = BigDecimal(appLatLng.latitude).setScale(
                6, RoundingMode.HALF_UP
            ).toDouble()
            longitude = BigDecimal(appLatLng.longitude).setScale(
                6, RoundingMode.HALF_UP
            ).toDouble()
        }
        binding.bmapView.setOnMarkerClickListener {
            // it.index is the routePoints index that redrawRoute gave the marker.
            showMarkerSettings(it.index)
        }
        binding.searchRv.layoutManager = LinearLayoutManager(this)
        // Picking a search result adds it as a point, empties the search box and result list, and
        // moves the camera to it.
        adapter.register(RouteModel::class.java, RouteItemHolder {
            addRoutePoint(it)
            clearPendingLocation()
            binding.searchEt.setText("")
            searchResults.clear()
            adapter.notifyDataSetChanged()
            binding.bmapView.moveCameraTo(AppLatLng(it.lat, it.lng))
        })
        adapter.items = searchResults
        binding.searchRv.adapter = adapter
        ImageUtils.onClick(binding.addTv) {
            // A latitude of exactly 0.0 counts as having no centre, either before the camera has
            // moved or just after a point was added.
            if (latitude == 0.0) {
                AppUtils.showToast(getString(R.string.make_route_get_address_fail))
            } else {
                AppUtils.onEvent("route_add_click")
                // A centre point carries only coordinates and the current useRoute3D flag; the
                // text fields stay empty.
                addRoutePoint(
                    RouteModel(
                        latitude, longitude, "", "",
                        "", "", "", "", useRoute3D, "", false, ""
                    )
                )
                clearPendingLocation()
                showAddPointGuide()
            }
        }
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Emptying the box clears the old results and hides the search button; any text shows
            // it again.
            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(binding.searchEt.getText().toString())) {
                    searchResults.clear()
                    adapter.notifyDataSetChanged()
                    binding.searchTv.visibility = View.GONE
                } else {
                    binding.searchTv.visibility = View.VISIBLE
                }
            }
        })
        // Returning false leaves the editor's own handling of the action in place.
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAddress()
            }
            false
        }
        ImageUtils.onClick(binding.searchTv) {
            searchAddress()
        }
    }

    private fun searchAddress() {
        if (TextUtils.isEmpty(binding.searchEt.getText().toString())) {
            AppUtils.showToast(this, getString(R.string.add_choose_input_key_word))
            return
        }
        // The progress view takes the search button's place until the search callback restores it.
        binding.searchTv.visibility = View.GONE
        binding.searchProgress.visibility = View.VISIBLE
        PoiSearchHelper.keywordSearch(
            this,
            binding.searchEt.getText().toString(), ""
        ) {
            binding.searchTv.visibility = View.VISIBLE
            binding.searchProgress.visibility = View.GONE
            // An empty result gives a toast; otherwise each POI becomes a RouteModel with its
            // coordinates, province, city, address, title and the current 3D flag.
            if (it.isEmpty()) {
                AppUtils.showToast(getString(R.string.make_route_no_address))
            } else {
                it.forEach { poi ->
                    searchResults.add(
                        RouteModel(
                            poi.latitude,
                            poi.longitude,
                            "中国",
                            poi.province,
                            poi.city,
                            poi.address,
                            "",
                            poi.title,
                            useRoute3D,
                            "",
                            false,
                            "",
                            false,
                            0,
                            poi.title
                        )
                    )
                }
                adapter.notifyDataSetChanged()
            }
        }
        searchResults.clear()
        adapter.notifyDataSetChanged()
    }

    private fun loadMapAndModels() {
        // importTrack runs 500 ms after the map is ready, while loadRoutes and the model checks
        // start at once.
        Handler(Looper.getMainLooper()).postDelayed({
            importTrack()
        }, 500)
        loadRoutes()
        // A model zip is downloaded only when its file is missing from the save directory; members
        // also check siyu.dae.
        if (AppCache.isVip()) {
            // The file name is appended to getSaveDir with no separator in between.
            val file = File(ModelDownloader.getSaveDir() + "xiaoche.obj")
            if (!file.exists()) {
                ModelDownloader.download("https://models.example/model/xiaoche.zip", {
                }, { showXiaocheDownloadError(it) })
            }
            // Members also get the second model, checked on its own
            val file2 = File(ModelDownloader.getSaveDir() + "siyu.dae")
            if (!file2.exists()) {
                ModelDownloader.download(
                    "https://models.example/model/siyu.zip",
                    {

                    }
                ) {
                    showSiyuDownloadError(it)
                }
            }
        } else {
            val file = File(ModelDownloader.getSaveDir() + "xiaoche.obj")
            if (!file.exists()) {
                // The success callback is empty; only a failure message is shown, as a toast.
                ModelDownloader.download("https://models.example/model/xiaoche.zip", {

                }, {
                    showXiaocheLegacyDownloadError(it)
                })
            }
        }
    }

    private fun importTrack() {
        // Start sources are checked in this order: a "list" extra, a saved route in "data", then
        // the cached draft.
        if (intent.getSerializableExtra("list") != null) {
            routePoints = intent.getSerializableExtra("list") as ArrayList<RouteModel>
            // The first imported point gets the default marker and model, so the start shows an
            // image marker.
            routePoints[0].marker = defaultMarker
            routePoints[0].model = defaultModel
            zoomToRoutePoints()
            // zoomToRoutePoints only zooms to fit the points. The markers and line are drawn by the
            // delayed redraw.
            Handler(Looper.getMainLooper()).postDelayed({
                redrawRoute()
            }, 500)
        } else if (intent.getSerializableExtra("data") != null) {
            // savedRoute is set before parsing, so even if parsing fails, later saves still target
            // this route.
            savedRoute = intent.getSerializableExtra("data") as MyRouteModel
            try {
                // The saved route string is parsed with RouteModelListDeserializer registered for
                // the list type.
                val gson =
                    GsonBuilder().registerTypeAdapter(
                        object : TypeToken<ArrayList<RouteModel>>() {}.type,
                        RouteModelListDeserializer()
                    ).create()
                routePoints = gson.fromJson(
                    savedRoute!!.route,
                    object : TypeToken<ArrayList<RouteModel>>() {}.type
                )
                savedRouteJson = savedRoute!!.route
                zoomToRoutePoints()
                Handler(Looper.getMainLooper()).postDelayed({
                    redrawRoute()
                }, 500)
            } catch (e: Exception) {
                // Any parse failure only shows a toast; routePoints keeps its earlier value.
                AppUtils.showToast(getString(R.string.make_route_select_error_call))
            }
        } else {
            // The draft is used only when the cache holds a non-empty string, and it is parsed
            // with plain Gson.
            if (!TextUtils.isEmpty(AppCache.getDraftRoute())) {
                routePoints = Gson().fromJson(
                    AppCache.getDraftRoute(),
                    object : TypeToken<ArrayList<RouteModel>>() {}.type
                )
                zoomToRoutePoints()
                Handler(Looper.getMainLooper()).postDelayed({
                    redrawRoute()
                }, 500)
            }
            // Guide labelled "make_route" with four pages that highlight the centre mark, the add
            // button, the search box and the preview button.
            NewbieGuide.with(this)
                .setLabel("make_route")
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(binding.centerIv).setLayoutRes(R.layout.guide_view_make_route_1)
                )
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(
                        binding.addTv,
                        RelativeGuide(R.layout.guide_view_make_route_2, Gravity.TOP, 5)
                    )
                )
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(
                        binding.searchEt,
                        RelativeGuide(R.layout.guide_view_make_route_3, Gravity.BOTTOM, 5)
                    )
                )
                .addGuidePage(
                    GuidePage.newInstance().addHighLight(
                        binding.previewTv,
                        RelativeGuide(R.layout.guide_view_make_route_4, Gravity.TOP, 5)
                    )
                )
                .show()
        }
    }

    private fun showAddPointGuide() {
        // One-page guide labelled "make_route_click", shown after a centre point is added.
        NewbieGuide.with(this)
            .setLabel("make_route_click")
            .addGuidePage(
                GuidePage.newInstance().addHighLight(binding.markerGuideView).setLayoutRes(R.layout.guide_view_make_route_5)
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }

                // Once the guide is gone, open the settings of the first point
                override fun onRemoved(controller: Controller) {
                    showMarkerSettings(0)
                }
            })
            .show()
    }

    /**
     * Clears the map and redraws every marker and then the line from the current routePoints.
     */
    private fun redrawRoute() {
        binding.bmapView.clearMap()
        // clearMap has already run, so an empty route leaves a blank map.
        if (routePoints.isEmpty()) return
        // The first point always gets the default marker and model when it has no marker of its
        // own.
        if (TextUtils.isEmpty(routePoints[0].marker)) {
            routePoints[0].marker = defaultMarker
            routePoints[0].model = defaultModel
        }
        // 添加所有Marker
        routePoints.withIndex().forEach {
            // Points without a marker image get a numbered label of index + 1, so the third point
            // shows "3".
            if (TextUtils.isEmpty(it.value.marker)) {
                val markerView = LayoutInflater.from(this)
                    .inflate(
                        R.layout.home_make_route_marker_text,
                        null
                    )
                markerView.findViewById<TextView>(R.id.textTv).text = (it.index + 1).toString()
                binding.bmapView.addViewMarker(
                    AppLatLng(it.value.lat, it.value.lng),
                    markerView,
                    it.index
                )
            } else {
                val markerView = LayoutInflater.from(this)
                    .inflate(
                        R.layout.home_make_route_marker_item,
                        null
                    )
                val iv = markerView.findViewById<ImageView>(R.id.markerIv)
                // Image markers are added only once their bitmap has loaded; the index passed
                // still ties each one to routePoints.
                ImageUtils.loadBitmap(
                    this,
                    it.value.marker
                ) { bitmap ->
                    iv.setImageBitmap(bitmap)
                    binding.bmapView.addViewMarker(
                        AppLatLng(it.value.lat, it.value.lng),
                        markerView,
                        it.index
                    )
                }
            }
        }
        // With fewer than two points only markers are drawn and no line.
        if (routePoints.size < 2) return
        // keepSimplified is true only after navigation has supplied drawnRoute. While it is set,
        // the navigated line is drawn again as it is instead of being rebuilt from routePoints.
        // Adding, removing, undoing or sorting points clears it.
        if (!keepSimplified) {
            // drawnRoute is rebuilt in place from routePoints; with exactly two points it is
            // always a straight line.
            drawnRoute.clear()
            if (routePoints.size <= 2) {
                routePoints.forEach {
                    drawnRoute.add(it)
                }
                simplifiedDone()
            } else {
                // With three or more points and the checkbox ticked, the planner's list replaces
                // drawnRoute and is drawn in its callback.
                if (binding.optimizeRouteCb.isChecked) {
                    RoutePlanner().planRoute(routePoints) { list, _ ->
                        drawnRoute = list
                        simplifiedDone()
                    }
                } else {
                    routePoints.forEach {
                        drawnRoute.add(it)
                    }
                    simplifiedDone()
                }
            }
            return
        }
        // Navigation has set drawnRoute, so only the line is drawn again.
        simplifiedDone()
    }

    /**
     * Turns drawnRoute into coordinates and draws them as a red polyline of width 5; fewer than
     * two coordinates draws nothing.
     */
    private fun simplifiedDone() {
        val latlngList = arrayListOf<AppLatLng>()
        drawnRoute.forEach {
            latlngList.add(AppLatLng(it.lat, it.lng))
        }
        if (latlngList.size < 2) return
        binding.bmapView.addPolyline(latlngList, 5, Color.RED, false, -1)
    }

    private fun zoomToRoutePoints() {
        val latlngList = arrayListOf<AppLatLng>()
        routePoints.forEach {
            latlngList.add(AppLatLng(it.lat, it.lng))
        }
        // Fits the camera to all points of routePoints, not to drawnRoute.
        binding.bmapView.zoomToSpan(latlngList, 150, 500)
    }

    private fun confirmExitOrSave() {
        // For a new route, two or more points prompt to save and fewer just close; for a saved
        // route, the current JSON is compared with savedRouteJson.
        if (savedRoute == null) {
            if (routePoints.size > 1) {
                XPopup.Builder(this@MakeRouteActivity)
                    .asConfirm(
                        getString(R.string.base_warm_tip),
                        "是否把当前路线保存到【我的路线】？", {
                            promptSaveRoute()
                        }, {
                            finish()
                        }
                    )
                    .show()
            } else {
                finish()
            }
        } else {
            // Serialised the same way as when saving, so a route saved on this screen and not
            // edited since compares equal and closes at once.
            if (savedRouteJson == Gson().toJsonListWithoutEmptyStrings(routePoints)) {
                finish()
            } else {
                XPopup.Builder(this@MakeRouteActivity)
                    .asConfirm(
                        getString(R.string.base_warm_tip),
                        getString(
                            R.string.make_route_if_save_this_route,
                            savedRoute!!.title
                        ), {
                            // Updates with finishAfter = true, so the screen closes only after a
                            // successful save.
                            updateExistingRoute()
                        }, {
                            finish()
                        }
                    ).show()
            }
        }
    }

    private fun updateExistingRoute() {
        // Copied to a local so the null check also covers the use below.
        val route = savedRoute
        if (route != null) {
            saveRoute(
                route.id,
                route.title,
                Gson().toJsonListWithoutEmptyStrings(routePoints),
                true
            )
        }
    }

    private fun onSaveClick(view: View) {
        promptSaveRoute()
    }

    private fun saveNewNamedRoute(title: String, json: String) {
        // Creates a new named route through the view model; onRouteUpdated handles the response.
        viewModel.addMyRoute(title, json) {
            onRouteUpdated(it)
        }
    }

    /**
     * On success the draft is cleared, unless the points came from the "list" extra, and the
     * screen closes; on failure it stays open.
     */
    private fun onRouteUpdated(resp: BaseResp<*>) {
        if (AppUtils.isSuccess(resp)) {
            AppUtils.showToast(getString(R.string.make_route_save_success))
            if (intent.getSerializableExtra("list") == null) {
                AppCache.saveDraftRoute("")
            }
            finish()
        }
    }

    private fun promptSaveRoute() {
        // A new route asks for a name first; a saved route is updated at once unless its JSON is
        // unchanged.
        if (routePoints.size > 1) {
            if (savedRoute == null) {
                XPopup.Builder(this)
                    .asInputConfirm(
                        getString(R.string.base_warm_tip),
                        getString(R.string.make_route_make_name_for_route)
                    ) {
                        onRouteNameEntered(it)
                    }
                    .show()
            } else {
                if (savedRouteJson == Gson().toJsonListWithoutEmptyStrings(routePoints)) {
                    AppUtils.showToast(getString(R.string.make_route_route_no_change))
                } else {
                    // finishAfter keeps its false default here, so the screen stays open and
                    // onRouteSaved records the new JSON.
                    saveRoute(
                        savedRoute!!.id,
                        savedRoute!!.title,
                        Gson().toJsonListWithoutEmptyStrings(
                            routePoints
                        )
                    )
                }
            }
        } else {
            AppUtils.showToast(getString(R.string.make_route_less_two_point))
        }
    }

    private fun onRouteNameEntered(name: String?) {
        // A blank or cancelled name saves nothing.
        if (TextUtils.isEmpty(name)) return
        saveNewNamedRoute(name!!, Gson().toJsonListWithoutEmptyStrings(routePoints))
    }

    private fun openRoutePreview() {
        AppUtils.onEventValue("makeRoute_preview", "路线预览")
        val intent = Intent(this, PreviewRouteActivity::class.java)
        // The preview screen is given drawnRoute through RouteAnimator, so it shows the planned
        // line rather than just the raw points.
        RouteAnimator.setRouteList(drawnRoute)
        startActivity(intent)
    }

    private fun onNavigationClick(view: View) {
        AppUtils.onEvent("makeRoute_navigation")
        if (routePoints.size > 1) {
            // 非VIP用户最多只支持5个点导航
            val maxPoint = if (!AppCache.isVip()) {
                5
            } else {
                50
            }
            if (routePoints.size > maxPoint) {
                if (AppCache.isVip()) {
                    AppUtils.showToast("最多支持50个点导航")
                } else {
                    AppUtils.showToast("非会员最多只支持5个点导航")
                }
            } else {
                RoutePlanner().planRouteWithProgress(
                    this, routePoints
                ) {
                    // keepSimplified makes redrawRoute keep this planned list until the points
                    // change.
                    keepSimplified = true
                    drawnRoute = it
                    redrawRoute()
                }
            }
        } else {
            AppUtils.showToast(getString(R.string.make_route_less_two_point))
        }
    }

    private fun clearPendingLocation() {
        // Only the latitude is zeroed, because the add button checks latitude alone.
        latitude = 0.0
    }

    private fun addRoutePoint(route: RouteModel) {
        // Any added point drops a navigation-planned line, so the line is rebuilt from
        // routePoints.
        keepSimplified = false
        routePoints.add(route)
        redrawRoute()
    }

    private fun showMarkerSettings(index: Int) {
        // index must be valid in routePoints. The first callback copies the point's is3D into
        // useRoute3D and redraws; the second deletes the point.
        val route = routePoints[index]
        val dialog = MarkerSettingDialog(
            this,
            route,
            {
                useRoute3D = routePoints[index].is3D
                redrawRoute()
            },
            {
                routePoints.removeAt(index)
                keepSimplified = false
                redrawRoute()
                AppUtils.onEvent("route_marker_remove")
            })
        XPopup.Builder(this)
            .autoFocusEditText(false)
            .moveUpToKeyboard(false)
            .isViewMode(true)
            .asCustom(dialog)
            .show()
        AppUtils.onEvent("route_marker_click")
    }

    /**
     * Updates an existing route by id; finishAfter decides whether the screen closes after a
     * successful save.
     */
    private fun saveRoute(
        id: String,
        title: String,
        json: String,
        finishAfter: Boolean = false
    ) {
        viewModel.updateMyRoute(id, title, json) {
            onRouteSaved(finishAfter, it)
        }
    }

    private fun loadRoutes() {
        // Fetches the user's routes so onRouteListLoaded can cache them.
        viewModel.getMyRoute {
            onRouteListLoaded(it)
        }
    }

    /**
     * On success savedRouteJson takes the current JSON, so the exit and save checks see no unsaved
     * changes.
     */
    private fun onRouteSaved(finishAfter: Boolean, resp: BaseResp<*>) {
        if (AppUtils.isSuccess(resp)) {
            AppUtils.showToast(getString(R.string.make_route_save_success))
            savedRouteJson = Gson().toJsonListWithoutEmptyStrings(routePoints)
            if (finishAfter) {
                finish()
            }
        }
    }

    /**
     * A non-empty list is cached as JSON; an empty list leaves the cache as it was.
     */
    private fun onRouteListLoaded(resp: BaseResp<out List<*>?>) {
        if (AppUtils.checkResponse(this, resp)) {
            if (resp.data!!.isEmpty()) {
                return
            }
            AppCache.saveMyRoutes(Gson().toJson(resp.data))
        }
    }

    private fun showSortDialog(view: View) {
        if (routePoints.isEmpty()) {
            AppUtils.showToast(getString(R.string.make_route_please_add_point))
        } else {
            // The sort dialog gets the current points; onRoutesSorted takes the reordered list it
            // returns.
            val dialog = MapSettingDialog(this, routePoints, 1) {
                onRoutesSorted(it)
            }

            XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
        }
    }

    private fun onRoutesSorted(sorted: ArrayList<RouteModel>) {
        // The reordered list replaces routePoints, and the line is rebuilt from the new order.
        routePoints = sorted
        keepSimplified = false
        redrawRoute()
    }

    private fun confirmClearAll(view: View) {
        // Only the confirm action is given, so cancelling keeps every point.
        XPopup.Builder(this)
            .asConfirm(
                getString(R.string.base_warm_tip),
                getString(R.string.make_route_if_clear_all_point), {
                    clearAllPoints()
                }
            ).show()
    }

    private fun clearAllPoints() {
        // Clears the map, the points and the draft, and resets the 3D flag for new points.
        binding.bmapView.clearMap()
        routePoints.clear()
        useRoute3D = true
        AppCache.saveDraftRoute("")
    }

    private fun showSiyuDownloadError(message: String) {
        // Download failures are reported only as a toast with the given message.
        AppUtils.showToast(message)
    }

    private fun showXiaocheDownloadError(message: String) {
        AppUtils.showToast(message)
    }

    private fun showXiaocheLegacyDownloadError(message: String) {
        AppUtils.showToast(message)
    }

    private fun onMapTypeClick(view: View) {
        // The map mode dialog acts on the map view directly and is shown without a dimmed
        // background.
        val dialog = MapModeDialog(this, binding.bmapView)
        XPopup.Builder(this)
            .hasShadowBg(false)
            .asCustom(dialog)
            .show()
    }
}
