/*
 * Lets the user pick a place for a new entry by searching points of interest (POIs), either near
 * the map centre or by keyword. setData asks for location permission; its callback stores the city
 * and animates the map to the current position. moveTo registers the camera listener, so nearby
 * searches only begin once a location has arrived, and each later map move runs a new nearby
 * search at the new centre. The search button runs a keyword search limited to the stored city.
 * Both searches fill baseListView through showPois, and tapping a row returns that POI to the
 * caller as the activity result.
 */
package cn.zenlavel.footprintmap.ui.add.chooselocation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.AppLocation
import cn.zenlavel.footprintmap.model.AppPoiModel
import kotlinx.android.synthetic.main.activity_choose_location.*
import cn.zenlavel.footprintmap.search.PoiSearchHelper
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.PermissionDialog
import cn.zenlavel.footprintmap.util.showToast

/**
 * @desc: 选择位置
 **/
class ChooseLocationActivity : BaseActivity() {

    /**
     * Stays empty until the location callback fills it, so a keyword search made before then
     * passes an empty city.
     */
    private var city = ""

    override fun onInflaterViewId() = R.layout.activity_choose_location

    override fun onBindView(view: View?) {
        setupPoiList()
        baseTitleBarView.setTitle(getString(R.string.add_please_select_location))
        // The list is cleared before searching because showPois appends results rather than
        // replacing them.
        btn_search.clickNoRepeat {
            baseListView.items.clear()
            baseListView.adapter.notifyDataSetChanged()
            baseListView.statusView.showLoading()
            searchByKeyword()
        }
    }

    override fun setData() {
        requestLocation()
    }

    /**
     * 发起定位请求，默认拿到当前城市，并跳转到当前城市
     */
    private fun requestLocation() {
        PermissionDialog.show(this, "需要你同意获取位置权限，才能选择位置") { location: AppLocation ->
            val latLng = AppLatLng(location.latitude, location.longitude)
            city = location.city
            moveTo(latLng)
        }
    }

    /**
     * 按关键字搜索，已定位到城市时带上该城市
     */
    private fun searchByKeyword() {
        // TextUtils.isEmpty only catches null or zero-length text, so input made only of spaces
        // still runs a search.
        if (TextUtils.isEmpty(edt_location.text.toString())) {
            showToast(getString(R.string.add_choose_input_key_word))
            return
        }
        PoiSearchHelper.keywordSearch(this, edt_location.text.toString(), city) { poiList: List<AppPoiModel> ->
            showPois(poiList)
        }
    }

    /**
     * 根据经纬度搜索附近POI列表
     */
    private fun searchNearby(latLng: AppLatLng) {
        PoiSearchHelper.nearBySearch(this, latLng) { poiList: List<AppPoiModel> ->
            showPois(poiList)
        }
    }

    /**
     * 移动到指定经纬度
     */
    private fun moveTo(latLng: AppLatLng) {
        // Each camera move clears the list and the keyword box, so the rows shown always belong to
        // the current map centre and not to an earlier keyword search.
        bmapView.setOnCameraChangeListener { center: AppLatLng, _ ->
            baseListView.items.clear()
            baseListView.adapter.notifyDataSetChanged()
            baseListView.statusView.showLoading()
            edt_location.setText("")
            searchNearby(center)
        }

        // The zoom level of 16f is passed straight to the map view.
        bmapView.animateCameraTo(latLng, 16f)
    }

    /**
     * 展示POI列表
     */
    private fun showPois(poiList: List<AppPoiModel>) {
        // On an empty result the list stays empty, because every caller has already cleared it.
        if (poiList.isEmpty()) {
            baseListView.statusView.showEmpty()
        } else {
            baseListView.statusView.showContent()
            // Appends to the existing items, so correct results depend on each caller clearing the
            // list first.
            baseListView.items.addAll(poiList)
            baseListView.adapter.items = baseListView.items
            baseListView.adapter.notifyDataSetChanged()
        }
    }

    /**
     * 添加POI点击的监听器
     */
    private fun setupPoiList() {
        // Inside apply, putExtra works on the new Intent, while setResult and finish resolve to
        // the activity, so the tapped POI is returned under the key "data" with RESULT_OK.
        baseListView.adapter.register(AppPoiModel::class, PoiViewBinder(this) {
            Intent().apply {
                putExtra("data", it)
                setResult(Activity.RESULT_OK, this)
                finish()
            }
        })
        // Pull-to-refresh and load-more are turned off because only the two searches fill this
        // list.
        baseListView.refreshLayout.setEnableRefresh(false)
        baseListView.refreshLayout.setEnableLoadMore(false)
        baseListView.statusView.showLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and passes the saved state on to the map view, which needs its
        // lifecycle calls forwarded.
        bmapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Forwards destruction to the map view so it can release its resources.
        bmapView.onDestroy()
    }
}
