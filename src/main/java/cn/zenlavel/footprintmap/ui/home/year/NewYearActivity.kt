/*
 * Lets the user pick cities to visit in the new year from a grid of checkboxes, shows the picks on
 * a map in a WebView, then asks for a wish and opens ShareYearActivity. The previous year's cities
 * arrive in the "list" extra during onLayoutBefore and are only passed on, never shown here. Each
 * checkbox click toggles the city in newCities and resends the whole list to the page through a
 * JavaScript call. Next needs at least one pick before it opens an input dialog, and the entered
 * text is sent on with both lists.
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
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.showToast
import kotlinx.android.synthetic.main.activity_new_year.*

/**
 * <pre>
 *     @desc   : 选择新年想去的地方
 * </pre>
 */
class NewYearActivity : BaseActivity() {

    // Filled from the incoming intent and forwarded unchanged to the share screen under "old".
    private var oldCities = ArrayList<String>()
    // Cities picked here, in click order; each click either removes or adds the city, so no city
    // appears twice.
    private var newCities = ArrayList<String>()

    override fun onInflaterViewId(): Int {
        return R.layout.activity_new_year
    }

    override fun onBindView(view: View?) {
        titleView.setTitle("2023年想去的地方")
        // 加载地图
        webView.settings.javaScriptEnabled = true
        // 添加js交互
        webView?.addJavascriptInterface(JsBridge(this), "zuji")
        // The page load is posted to the main looper 200 ms later, so it runs after onBindView has
        // finished building the checkbox list.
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
                    if (newCities.contains(city)) {
                        newCities.remove(city)
                    } else {
                        newCities.add(city)
                    }
                    updateWebMap()
                }
            }
            flowLayout.addView(view)
        }

        nextBtn.clickNoRepeat {
            if (newCities.isEmpty()) {
                "请选择2023年您想去的地方".showToast()
            } else {
                // The confirmed text is passed as the wish without a check, so an empty wish still
                // opens the share screen.
                XPopup.Builder(this)
                    .asInputConfirm("新年愿望", "", "请输入新年愿望", {
                        startShareActivity(this, it)
                    }).show()
            }
        }
    }

    private fun startShareActivity(activity: NewYearActivity, wish: String) {
        val intent = Intent(activity, ShareYearActivity::class.java)
        intent.putStringArrayListExtra("old", oldCities)
        intent.putStringArrayListExtra("new", newCities)
        intent.putExtra("wish", wish)
        startActivity(intent)
    }

    override fun onLayoutBefore() {
        super.onLayoutBefore()
        // A missing "list" extra gives null, and the cast to a non-null list then throws.
        oldCities = intent.getStringArrayListExtra("list") as ArrayList<String>
    }

    private fun loadMapPage() {
        webView?.loadUrl("file:///android_asset/index.html?type=1")
    }

    /**
     * 借助webkit更新地图
     */
    private fun updateWebMap() {
        val data = ArrayList<WebMapModel>()
        for (item in newCities) {
            data.add(WebMapModel(item, 2023))
        }
        val gson = Gson()

        // The page gets the full current selection each time, not a change: picking A and then B
        // sends both A and B tagged 2023, followed by the literal 1.
        webView?.loadUrl("javascript:setData(" + gson.toJson(data) + ",1)")
    }
}
