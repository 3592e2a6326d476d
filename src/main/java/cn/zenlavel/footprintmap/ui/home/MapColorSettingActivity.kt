/*
 * Lists the stored map colors and lets the user append a new one. A picker popup anchored to the
 * add button supplies the color. The activity appends it to the stored list and saves the whole
 * list as JSON under "color_list". It then re-reads the list into the adapter and marks the
 * activity result as RESULT_OK.
 */
package cn.zenlavel.footprintmap.ui.home

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.Gson
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.binder.ColorItemViewBinder
import cn.zenlavel.footprintmap.helper.ColorPickerPopup
import kotlinx.android.synthetic.main.activity_map_color_setting.*

class MapColorSettingActivity : BaseActivity() {
    override fun onInflaterViewId(): Int {
        return R.layout.activity_map_color_setting
    }

    override fun setData() {
        super.setData()
        AppUtils.onEventValue("mapColorSetting", "颜色设置-主页")
        val adapter = MultiTypeAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.items = BaseStorage.colorList
        // Each item is a plain String color value, so only one binder is registered.
        adapter.register(String::class.java, ColorItemViewBinder(this))
        recyclerView.adapter = adapter

        addColorBtn.clickNoRepeat {
            AppUtils.onEventValue("mapColorSetting", "颜色设置-新建")
            ColorPickerPopup.show(this, addColorBtn) {
                val list = BaseStorage.colorList
                list.add(it)
                val json = Gson().toJson(list)
                BaseStorage.putString("color_list", json)
                // The adapter reloads from BaseStorage after saving instead of reusing the local
                // list, and the full refresh redraws every row.
                adapter.items = BaseStorage.colorList
                adapter.notifyDataSetChanged()
                // RESULT_OK is set only once a color is added; leaving without adding keeps the
                // default result.
                setResult(Activity.RESULT_OK)
            }
        }
    }

    // Back only finishes, so the result is whatever an earlier addition set.
    override fun onBackPressed() {
        finish()
    }
}
