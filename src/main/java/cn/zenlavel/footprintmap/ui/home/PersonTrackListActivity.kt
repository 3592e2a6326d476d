/*
 * Shows another user's footprint page. It has a collapsing header with their avatar and name,
 * counts of tracks, nations, provinces and cities, a paged track list, and a local HTML map in a
 * WebView. The user comes from the intent extra "data" before layout, and a missing user finishes
 * the activity. setData requests the counts and page 1 together, and later pages come from the
 * list's load-more callback. Visited provinces become WebMapModel entries with cycling color
 * indices, and that JSON is pushed into the page's JavaScript after a one-second delay.
 */
package cn.zenlavel.footprintmap.ui.home

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.mine.item.MyTrackViewBinder
import cn.zenlavel.footprintmap.vm.MainViewModel
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.loadCircle
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.bridge.JsBridge
import kotlinx.android.synthetic.main.activity_person_track_list.*
import java.math.BigDecimal

/**
 * 他人页面
 */
class PersonTrackListActivity : BaseActivity() {

    private val viewModel by viewModels<MainViewModel>()
    private var user: UserModel? = null
    override fun onLayoutBefore() {
        // A missing extra yields null here; the finish below does not stop the later lifecycle
        // steps.
        user = intent.getSerializableExtra("data") as UserModel?
        if (null == user) {
            finish()
        }
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_person_track_list
    }

    override fun onBindView(view: View?) {
        webView.settings.javaScriptEnabled = true
        // Page scripts reach JsBridge through the global name "zuji".
        webView?.addJavascriptInterface(JsBridge(this), "zuji")
        webView?.loadUrl("file:///android_asset/index.html?type=1")
        // 返回按钮
        backIv.clickNoRepeat { onBackPressed() }
        // Skips the header and list wiring when no user was passed.
        val data = user ?: return
        avatarIv.loadCircle(data.avatar)
        nameTv.text = data.name
        app_bar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
            onAppBarOffsetChanged(layout, verticalOffset)
        })
        // Track rows use the empty callbacks passed here, so the callbacks do nothing on this
        // page.
        baseListView.adapter.register(
            TrackModel::class,
            MyTrackViewBinder(this, true, {}, {})
        )
        baseListView.setOnLoadMoreListener {
            loadTrackPage(it)
        }
        // Loading stays visible until loadTrackPage's response switches to content or error.
        baseListView.statusView.showLoading()
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is 0 when expanded and grows negative while collapsing. At -140 the
        // avatar moves by 20 on x and about -83 on y.
        avatarIv.translationX = (-verticalOffset.toDouble() / 7).toFloat()
        avatarIv.translationY = (verticalOffset.toDouble() / 1.68).toFloat()

        nameTv.translationX = (-verticalOffset.toDouble() / 1.8).toFloat()
        nameTv.translationY = (verticalOffset.toDouble() / 1.36).toFloat()

        // The collapse fraction runs from 0 when expanded to 1 when collapsed, rounded to two
        // places. An offset of -150 over a range of 300 gives 0.50, so the avatar scales to 0.775
        // and the name to 1.29.
        val ratio =
            BigDecimal(-verticalOffset)
                .divide(BigDecimal(layout.totalScrollRange), 2, BigDecimal.ROUND_HALF_UP)
                .toDouble()

        avatarIv.scaleX = (1 - ratio * 0.45).toFloat()
        avatarIv.scaleY = (1 - ratio * 0.45).toFloat()

        nameTv.scaleX = (1 + ratio * 0.58).toFloat()
        nameTv.scaleY = (1 + ratio * 0.58).toFloat()
    }

    override fun setData() {
        AppUtils.onEvent("personPage")
        viewModel.getPersonCountTrack(user!!.user_id) {
            if (AppUtils.isSuccess(it)) {
                val data = it.data ?: return@getPersonCountTrack
                val nations = data.nation
                val provinces = data.province
                val cities = data.city
                tv_track_num.text = data.total.toString()
                tv_nation_num.text = "${nations.size}"
                tv_province_num.text = "${provinces.size}"
                tv_city_num.text = "${cities.size}"
                // Only provinces reach the map; nations and cities are shown as counts alone.
                sendMapData(provinces as ArrayList<String>)
            }
        }
        loadTrackPage(1)
    }

    private fun loadTrackPage(page: Int) {
        viewModel.getPersonTrackPage(user!!.user_id, page) {
            if (AppUtils.isSuccess(it)) {
                baseListView.statusView.showContent()
                it.data?.apply {
                    // The inner data is the list held by the page object, not the response body.
                    data?.let {
                        baseListView.setData(it)
                    }
                }
            } else {
                baseListView.statusView.showError()
            }
        }
    }

    private fun pushTrackData(json: String) {
        webView?.loadUrl("javascript:setData($json,1)")
    }

    private fun sendMapData(provinces: ArrayList<String>) {
        val models = ArrayList<WebMapModel>()
        val size = BaseStorage.colorList.size
        // Color indices start at 1 and wrap after the stored color count. With 3 colors, five
        // provinces get 1, 2, 3, 1, 2. With 0 colors, every province gets 1.
        var i = 1
        provinces.forEach {
            models.add(WebMapModel(it, i))
            i++
            if (i > size) {
                i = 1
            }
        }
        val json = Gson().toJson(models)
        // The push runs one second later on the main thread. It works only once index.html has
        // defined setData.
        Handler(Looper.getMainLooper()).postDelayed({ pushTrackData(json) }, 1000)
    }
}
