/*
 * Bottom popup with a seek bar for the map zoom level, which starts at size and reports changes
 * through callback without storing anything itself. It pads the content above the navigation bar
 * unless the stored proportion is 1. It sets the initial progress and only then attaches the
 * listener, so the starting value is not reported back.
 */
package cn.zenlavel.footprintmap.ui.home.dialog.setting

import android.content.Context
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.BottomPopupView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * 设置地图缩放弹框
 */
class MapScaleDialog(
    context: Context,
    val size: Int,
    val callback: (Int) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.map_setting_scale_dialog
    }

    override fun onCreate() {
        super.onCreate()

        // 底部安全区域
        if (BaseStorage.getInt("proportion", 0) != 1) {
            findViewById<LinearLayout>(R.id.content).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight())
        }

        findViewById<TextView>(R.id.titleTv).text =
            context.getString(R.string.preview_route_map_scale)
        findViewById<TextView>(R.id.okTv).clickNoRepeat {
            dismiss()
        }

        findViewById<AppCompatSeekBar>(R.id.seekBar).progress = size
        findViewById<AppCompatSeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress of 4 or lower is never forwarded. Dragging to, say, 3 leaves the
                    // caller at the last value above 4, while a move to 5 is reported as 5.
                    if (seekBar != null && seekBar.progress > 4) {
                        callback.invoke(seekBar.progress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })
    }
}
