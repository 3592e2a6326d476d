/*
 * Bottom popup for choosing among four map types, with the choice kept in BaseStorage. On creation
 * it pads the content above the navigation bar unless the stored proportion is 1. It then checks
 * the radio button that matches the stored map type, and only after that attaches the change
 * listener. Each selection writes the new type first and runs callback afterwards, so a caller can
 * read the stored value back, as the AppMapView constructor does.
 */
package cn.zenlavel.footprintmap.ui.home.dialog.setting

import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.BottomPopupView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.model.MapType
import cn.zenlavel.footprintmap.view.AppMapView
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * 设置地图样式弹框
 */
class MapModeDialog(context: Context, val callback: () -> Unit) : BottomPopupView(context) {
    // the preview screen passes its map, which then shows the picked type
    constructor(context: Context, mapView: AppMapView) : this(context, { mapView.setMapType(BaseStorage.getMapType()) })

    override fun getImplLayoutId(): Int {
        return R.layout.map_setting_mode_dialog
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.titleTv).text =
            context.getString(R.string.preview_route_map_mode)
        findViewById<TextView>(R.id.okTv).clickNoRepeat {
            dismiss()
        }

        // 底部安全区域
        if (BaseStorage.getInt("proportion", 0) != 1) {
            // Proportion 1 is the 16:9 setting written by MapShowDialog. In every other proportion
            // the content is raised by the navigation bar's height.
            findViewById<LinearLayout>(R.id.content).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight())
        }

        // 默认值
        when (BaseStorage.getMapType()) {
            // A stored value that matches none of these four leaves every button unchecked.
            MapType.Classic.value -> findViewById<RadioButton>(R.id.classic).isChecked = true
            MapType.Easy.value -> findViewById<RadioButton>(R.id.easy).isChecked = true
            MapType.Satellite.value -> findViewById<RadioButton>(R.id.satellite).isChecked = true
            MapType.Night.value -> findViewById<RadioButton>(R.id.night).isChecked = true
        }
        // Registered after the default check so that restoring the stored type neither rewrites
        // storage nor fires callback. Storage is written before callback because the AppMapView
        // callback reads the type back from storage.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.classic -> BaseStorage.setMapType(MapType.Classic.value)
                R.id.easy -> BaseStorage.setMapType(MapType.Easy.value)
                R.id.satellite -> BaseStorage.setMapType(MapType.Satellite.value)
                R.id.night -> BaseStorage.setMapType(MapType.Night.value)
            }
            // 地图样式切换成功
            callback.invoke()
        }
    }
}
