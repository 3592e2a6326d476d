/*
 * Lets the user tick the cities visited in the previous year, draws each pick on a WebView map
 * tagged 2022, and hands the picks to NewYearActivity under the "list" extra. It reuses the
 * new-year layout, so the same webView, flowLayout and nextBtn views drive both screens. Every
 * checkbox click toggles the city in selectedCities and resends the whole list to the page. Next
 * refuses an empty selection with a toast.
 */
package cn.zenlavel.footprintmap.ui.home.year

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import cn.zenlavel.footprintmap.bridge.JsBridge
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.WebMapModel
import cn.zenlavel.footprintmap.city.CityData
import com.google.gson.Gson
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.showToast
import kotlinx.android.synthetic.main.activity_new_year.*

/**
 *
 * 选择2022年去过的地方
 */
class OldYearActivity : BaseActivity() {

    override fun onInflaterViewId(): Int {
        return R.layout.activity_new_year
    }

    override fun onBindView(view: View?) {
        // 加载地图
        webView.settings.javaScriptEnabled = true
        // 添加js交互
        webView?.addJavascriptInterface(JsBridge(this), "zuji")
        Handler(Looper.getMainLooper()).postDelayed(
            {
                loadMapPage()
            }, 200
        )
        val cities = CityData.getChinaCitys()
        for (city in cities) {
            val view = layoutInflater.inflate(R.layout.item_light_up_map_city, null, false)
            view.findViewById<CheckBox>(R.id.checkbox).apply {
                text = city
                clickNoRepeat {
                    if (selectedCities.contains(city)) {
                        selectedCities.remove(city)
                    } else {
                        selectedCities.add(city)
                    }
                    updateWebMap()
                }
            }
            flowLayout.addView(view)
        }
        // This screen is not finished, so Back from NewYearActivity returns here with the picks
        // still in place.
        nextBtn.clickNoRepeat {
            if (selectedCities.isEmpty()) {
                "请选择2022年您去过的地方".showToast()
            } else {
                val intent = Intent(this, NewYearActivity::class.java)
                intent.putStringArrayListExtra("list", selectedCities)
                startActivity(intent)
            }
        }
    }

    // Set up when the activity is constructed, so it already exists when the click handlers in
    // onBindView use it, even though it is declared below them.
    private var selectedCities = ArrayList<String>()

    private fun loadMapPage() {
        webView?.loadUrl("file:///android_asset/index.html?type=1")
    }

    /**
     * 借助webkit更新地图
     */
    private fun updateWebMap() {
        val data = ArrayList<WebMapModel>()
        for (item in selectedCities) {
            data.add(WebMapModel(item, 2022))
        }
        val gson = Gson()

        // The same call as on the new-year screen, but every city carries 2022; a single pick
        // sends a one-element array followed by 1.
        webView?.loadUrl("javascript:setData(" + gson.toJson(data) + ",1)")
    }
}
