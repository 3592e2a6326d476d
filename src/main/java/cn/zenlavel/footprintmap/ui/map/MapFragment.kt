/*
 * Shows the user's footprints as markers on a map, fed by the track list in the activity-scoped
 * MainViewModel. Each valid track emission replaces trackList, clears the map and redraws markers,
 * and marker clicks build an info window from the same list by index. The start button turns
 * trackList into RouteModel entries and passes them through MapSettingDialog. It then makes sure
 * the model package is downloaded before handing the route to PreviewRouteActivity. Editing a
 * footprint returns through onActivityResult with code 101, which asks the view model to reload
 * tracks.
 */
package cn.zenlavel.footprintmap.ui.map

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.ui.add.UpdateTrackActivity
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppMarker
import app.route.RouteAnimator
import cn.zenlavel.footprintmap.ui.home.PreviewRouteActivity
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MapType
import cn.zenlavel.footprintmap.model.ModelModel
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.AppConfig
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.ImageUtils
import cn.zenlavel.footprintmap.vm.MainViewModel
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import cn.zenlavel.footprintmap.helper.ModelDownloader
import kotlinx.android.synthetic.main.fragment_map.*
import java.io.File

/**
 * 地图Fragment类，显示地图信息，交由主VM管理
 */
class MapFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so this fragment observes the same track and status data as the
     * rest of that activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onInflaterViewId(): Int {
        return R.layout.fragment_map
    }

    override fun setData() {
        // Bound to viewLifecycleOwner, so the observer ends with the view. A null data field
        // leaves the map and trackList unchanged, while an empty list clears the map and draws
        // nothing.
        mainViewModel.trackLiveData.observe(viewLifecycleOwner) {
            if (AppUtils.checkResponse(activity, it)) {
                it.data?.let { list ->
                    trackList = list
                    // Clearing first stops markers from an earlier list from staying next to the
                    // new ones.
                    bmapView.clearMap()
                    if (trackList.isNotEmpty()) {
                        createMarker()
                    }
                }
            }
        }

        // The cache is written only for a successful non-empty result, so an empty or failed fetch
        // leads to another fetch the next time setData runs.
        if (TextUtils.isEmpty(BaseStorage.getModelCache())) {
            getModelList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bmapView follows the fragment lifecycle here and in onDestroyView.
        bmapView.onCreate(savedInstanceState)
    }

    override fun onBindView(view: View) {
        ImageUtils.onClick(startBtn) {
            // Fewer than two footprints cannot form a route, so only a toast is shown.
            if (trackList.size < 2) {
                AppUtils.showToast(activity, "请至少添加2个足迹")
            } else {
                AppUtils.onEventValue("map_start", "地图-运行轨迹")
                val routeList = ArrayList<RouteModel>()
                trackList.forEach { model ->
                    val images = model.image.split(",")
                    routeList.add(
                        RouteModel(
                            model.latitude.toDouble(),
                            model.longitude.toDouble(),
                            model.nation,
                            model.province,
                            model.city,
                            model.address,
                            marker = AppConfig.defaultMarker(),
                            remark = model.title,
                            is3D = true,
                            if (images.isNotEmpty()) images[0] else "",
                            isShowDot = true,
                            model = AppConfig.defaultModel()
                        )
                    )
                }
                // The route plays in the reverse of trackList's order.
                routeList.reverse()
                // The dialog's callback receives the list to preview, which is the one used below
                // rather than routeList.
                XPopup.Builder(activity)
                    .enableDrag(false)
                    .asCustom(
                        MapSettingDialog(requireActivity(), routeList, 2) { list: ArrayList<RouteModel> ->
                            // 判断保存地址下是否有模型动画包
                            if (File(ModelDownloader.getSaveDir() + AppConfig.defaultModel()).exists()) {
                                // The package path is the save directory joined directly with the
                                // default model name. If that file exists, no download is needed.
                                goPreview(list)
                            } else {  // 没有下载
                                // The popup cannot be closed by back or an outside touch, so it
                                // stays until one of the download callbacks dismisses it.
                                val progressView = XPopup
                                    .Builder(context)
                                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                    .asLoading("正在下载模型").show() as LoadingPopupView
                                // On success the popup closes and the preview opens. On failure
                                // the popup closes and the error is shown as a toast.
                                ModelDownloader.download(AppConfig.getModelUrl(), {
                                    progressView?.dismiss()
                                    goPreview(list)
                                }, {
                                    progressView?.dismiss()
                                    AppUtils.showToast(it)
                                })
                            }
                        }
                    ).show()
            }
        }

        // The status text mirrors whatever string statusLiveData emits.
        mainViewModel.statusLiveData.observe(viewLifecycleOwner) {
            numTv.text = it
        }

        // 按保存的地图类型切换底图
        val mapType = BaseStorage.getMapType()
        // Any stored value outside these four types leaves the map's current type as it is.
        if (mapType == MapType.Classic.value) {
            bmapView.setMapType(1)
        } else if (mapType == MapType.Easy.value) {
            bmapView.setMapType(3)
        } else if (mapType == MapType.Satellite.value) {
            bmapView.setMapType(2)
        } else if (mapType == MapType.Night.value) {
            bmapView.setMapType(4)
        }

        // A fresh info view is inflated on each click, so no state carries over between markers.
        bmapView.setOnMarkerClickListener { marker: AppMarker ->
            val infoView = LayoutInflater.from(activity)
                .inflate(R.layout.map_infowindow, null, false)
            val imageView = infoView.findViewById<ImageView>(R.id.iv_photo)
            val contentTv = infoView.findViewById<TextView>(R.id.tv_content)
            val addressTv = infoView.findViewById<TextView>(R.id.tv_address)
            val addTv = infoView.findViewById<TextView>(R.id.tv_add)
            // marker.index is the position given to addMarker, so it indexes trackList only while
            // the drawn markers come from the current list.
            val model = trackList[marker.index]
            // The edit entry addTv stays visible only when the footprint has no photo, because the
            // image branch hides it.
            if (TextUtils.isEmpty(model.image)) {
                imageView.visibility = View.GONE
            } else {
                addTv.visibility = View.GONE
                val images = model.image.split(",")
                ImageUtils.loadImage(imageView, images[0], 0)
            }
            if (!TextUtils.isEmpty(model.title)) {
                // With a title the heading reads "city · title", for example "Paris · Trip";
                // otherwise it falls back to the address.
                addressTv.text = model.city + " · " + model.title
            } else {
                addressTv.text = model.address
            }
            if (TextUtils.isEmpty(model.content)) {
                contentTv.visibility = View.GONE
            } else {
                contentTv.text = model.content
            }
            ImageUtils.onClick(addTv) {
                val intent = Intent(activity, UpdateTrackActivity::class.java)
                intent.putExtra("data", model)
                // Request code 101 is the one onActivityResult checks before reloading tracks.
                startActivityForResult(intent, 101)
            }
            bmapView.showInfoWindow(infoView)
        }
    }

    private fun getModelList() {
        // The response goes straight to cacheModelList, so nothing here updates the UI.
        mainViewModel.getModelList { resp ->
            cacheModelList(resp)
        }
    }

    // 缓存非空的模型列表
    private fun cacheModelList(resp: BaseResp<List<ModelModel>>) {
        if (AppUtils.isSuccess(resp)) {
            if (resp.data!!.isNotEmpty()) {
                BaseStorage.setModelCache(Gson().toJson(resp.data))
            }
        }
    }

    /**
     * The intent carries no extras, and the route comes from RouteAnimator instead.
     */
    private fun goPreview(routeList: ArrayList<RouteModel>) {
        val intent = Intent(context, PreviewRouteActivity::class.java)
        // The route list reaches PreviewRouteActivity through RouteAnimator rather than intent
        // extras, so it must be set before the start.
        RouteAnimator.setRouteList(routeList)
        // If the fragment is detached, activity is null and nothing starts, though RouteAnimator
        // already holds the list.
        activity?.startActivity(intent)
    }

    private fun addMarker(
        latLng: AppLatLng,
        position: Int,
        image: String,
    ) {
        // A marker without an image is drawn at once from a drawable resource, and one with an
        // image is drawn as a custom view.
        if (TextUtils.isEmpty(image)) {
            bmapView.addMarker(latLng, R.drawable.map_marker, position)
        } else {
            val customView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.map_marker_item, null)
            val markerIv = customView.findViewById<ImageView>(R.id.markerIv)
            // trackList is only ever replaced, never mutated, so this reference identifies the
            // list this marker belongs to.
            val shownList = trackList
            // The bitmap loads asynchronously, so a marker with an image is added only once its
            // bitmap arrives, possibly after zoomToSpan has run, and only while its list is shown.
            ImageUtils.loadBitmap(requireActivity(), image) {
                // If a newer list arrived before the bitmap, the stale marker is dropped rather
                // than drawn on the redrawn map.
                if (shownList !== trackList) return@loadBitmap
                markerIv.setImageBitmap(it)
                bmapView.addViewMarker(latLng, customView, position)
            }
        }
    }

    private fun createMarker() {
        // Every point is collected for zoomToSpan, including image markers that are not drawn yet.
        val markerList = ArrayList<AppLatLng>()
        trackList.forEach { model ->
            val images = model.image.split(",")
            val image = if (images.isNotEmpty()) images[0] else ""
            val latLng =
                AppLatLng(model.latitude.toDouble(), model.longitude.toDouble())
            markerList.add(latLng)
            // indexOf returns the first element equal to model, so two equal entries would share a
            // marker index.
            addMarker(latLng, trackList.indexOf(model), image)
        }
        bmapView.zoomToSpan(markerList)
    }

    /**
     * Starts empty, so the start button rejects routes until tracks arrive.
     */
    private var trackList = listOf<TrackModel>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed edit triggers a reload. A cancelled edit leaves the map as it is.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            mainViewModel.getMyTrack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the onCreate call in onViewCreated, so the map view follows the fragment's
        // view lifecycle.
        bmapView.onDestroy()
    }

}
