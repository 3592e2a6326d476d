/*
 * Lets the user light up regions on a China or world map, keeping a tappable grid of region names
 * and a WebView map page in step. onBindView builds the grid from the region list and the names
 * saved under china_data or world_data, then schedules the page load and two data pushes. Each tap
 * goes through toggleRegion, which updates selectedRegions, saves it and calls refreshWebMap to
 * send numbered regions to the page as JSON. A successful return from the colour settings screen
 * also resends the map. The share button needs at least one region, then opens ShareActivity with
 * the text, the map type and the last JSON sent.
 */
package cn.zenlavel.footprintmap.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.ad.AdHelper
import cn.zenlavel.footprintmap.binder.LightUpCityBinder
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.LightUpCityModel
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.mine.ShareActivity
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import cn.zenlavel.footprintmap.bridge.JsBridge
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.activity_light_up_map.*
import cn.zenlavel.footprintmap.region.RegionData
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

/**
 * 点亮足迹Activity
 */
class LightUpMapActivity : BaseActivity() {

    /**
     * 1 is the China map and 2 the world map; onLayoutBefore reads it from the intent's type
     * extra, defaulting to 1.
     */
    private var mapType = 1
    /**
     * Keys of lit regions in tap order; toggleRegion saves this list's toString text.
     */
    private var selectedRegions = arrayListOf<String>()
    private var shareData = ""

    // Activity Result API 用于颜色设置返回
    private val colorSettingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Resends the map so it is recoloured from the current BaseStorage.colorList.
            refreshWebMap()
        }
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_light_up_map
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "SetTextI18n")
    override fun onBindView(view: View?) {
        baseTitleBarView.setRightButton("颜色设置") {
            val intent = Intent(this, MapColorSettingActivity::class.java)
            colorSettingLauncher.launch(intent)
        }

        // 配置 WebView
        webView.settings.javaScriptEnabled = true
        // Page scripts reach JsBridge under the name zuji.
        webView?.addJavascriptInterface(JsBridge(this), "zuji")

        // 延迟 200ms 后加载地图页面
        Handler(Looper.getMainLooper()).postDelayed({
            loadMapPage()
        }, 200)

        var list = RegionData.chinaRegions()
        if (mapType == 2) {
            list = RegionData.worldRegions()
            baseTitleBarView.setTitle("点亮世界")
            tipTv.text = "Tip：点击你去过的国家，会点亮对应的地图模块"
        }
        // A region counts as lit when its name is one of the entries of the stored text that
        // toggleRegion writes.
        var dataStr = BaseStorage.getString("china_data", "")
        if (mapType == 2) {
            dataStr = BaseStorage.getString("world_data", "")
        }
        // Undoes List.toString, so the saved text "[A, B]" becomes the entries A and B.
        val stored = dataStr.removeSurrounding("[", "]").split(", ")

        val data = arrayListOf<LightUpCityModel>()
        list.forEach { name ->
            var cityName = name
            if (mapType == 2) {
                // World entries carry two comma-separated parts. The first is the key matched
                // against storage and kept in selectedRegions, and the second becomes the model's
                // first argument.
                val splitCity = name.split(",")
                cityName = splitCity[0]
                data.add(LightUpCityModel(splitCity[1], stored.contains(cityName), cityName))
            } else {
                data.add(LightUpCityModel(name, stored.contains(name), name))
            }
            if (stored.contains(cityName)) {
                selectedRegions.add(cityName)
            }
        }
        val adapter = MultiTypeAdapter()
        adapter.register(LightUpCityModel::class, LightUpCityBinder {
            toggleRegion(it.cityEn)
        })
        adapter.items = data
        val gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A name longer than four characters takes two of the four columns, so a
                // five-character name fills half a row.
                return if (data[position].city.length > 4) 2 else 1
            }
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.adapter = adapter

        // The data push runs at 400 ms and again at 1000 ms, after the page load posted at 200 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshMapAfter400ms()
        }, 400)

        Handler(Looper.getMainLooper()).postDelayed({
            refreshMapAfter1000ms()
        }, 1000)

        if (BaseStorage.getBoolean("is_vip")) {
            btn_ok.text = "生成足迹地图海报"
        }
        btn_ok.clickNoRepeat {
            if (selectedRegions.isEmpty()) {
                AppUtils.showToast("请选择你去过的地方")
                return@clickNoRepeat
            }
            AppUtils.onEvent("light_up_share")
            // The first callback opens the share screen, and the second asks the user to try
            // again.
            AdHelper.showAd(this, 2, {
                shareMap()
            }, {
                AppUtils.showToast("广告加载失败，请重新尝试")
            })
        }
    }

    private fun shareMap() {
        val text: String
        if (mapType == 1) {
            // This is the share of regions lit, formatted to at most two decimals: 5 of 40 gives
            // 12.5 and prints as 12.5%.
            val chinaScale = (selectedRegions.size.toDouble() / RegionData.chinaRegions().size.toDouble()) * 100
            val df = DecimalFormat("0.##")
            val scaleStr = "${df.format(chinaScale)}%"
            text = getString(
                R.string.home_light_up_text_china,
                BaseStorage.getUserName(),
                selectedRegions.size,
                scaleStr
            )
        } else {
            val worldScale = (selectedRegions.size.toDouble() / RegionData.worldRegions().size.toDouble()) * 100
            val df = DecimalFormat("0.##")
            val scaleStr = "${df.format(worldScale)}%"
            text = getString(
                R.string.home_light_up_text_world,
                BaseStorage.getUserName(),
                selectedRegions.size,
                scaleStr
            )
        }
        val intent = Intent(this, ShareActivity::class.java)
        intent.putExtra("type", mapType)
        // Carries the JSON from the last refreshWebMap call.
        intent.putExtra("data", shareData)
        intent.putExtra("text", text)
        startActivity(intent)
    }

    private fun toggleRegion(cityName: String) {
        if (selectedRegions.contains(cityName)) {
            selectedRegions.remove(cityName)
        } else {
            selectedRegions.add(cityName)
        }
        if (mapType == 1) {
            BaseStorage.putString("china_data", selectedRegions.toString())
        } else {
            BaseStorage.putString("world_data", selectedRegions.toString())
        }
        refreshWebMap()
    }

    private fun refreshWebMap() {
        val colorList = BaseStorage.colorList
        val colorSize = colorList.size

        val data = arrayListOf<WebMapModel>()
        // With three colours and five regions, the indices run 1, 2, 3, 1, 2.
        var index = 1

        // 颜色序号循环使用，超过颜色数量后从 1 重新开始
        selectedRegions.forEach { city ->
            data.add(WebMapModel(city, index))
            index++
            if (index > colorSize) {
                index = 1
            }
        }

        shareData = Gson().toJson(data)

        // Calls the page's setData with the JSON array literal and the map type.
        webView?.loadUrl("javascript:setData($shareData,$mapType)")
    }

    private fun loadMapPage() {
        webView?.loadUrl("file:///android_asset/index.html?type=$mapType")
    }

    private fun refreshMapAfter400ms() {
        refreshWebMap()
    }

    private fun refreshMapAfter1000ms() {
        refreshWebMap()
    }

    override fun onLayoutBefore() {
        // onBindView reads mapType, so its world setup depends on this having run first.
        mapType = intent.getIntExtra("type", 1)
    }
}
