/*
 * Shows a bottom sheet whose seek bar edits the stored playback time, which is always the seek bar
 * progress plus 10. Each drag writes straight to BaseStorage, so the OK button only has to close
 * the sheet and then run callback, after which the caller can reread the setting.
 */
package cn.zenlavel.footprintmap.ui.home.dialog.setting

import android.content.Context
import android.widget.SeekBar

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage

import com.lxj.xpopup.core.BottomPopupView

import cn.zenlavel.footprintmap.util.clickNoRepeat

import kotlinx.android.synthetic.main.map_setting_time_dialog.view.*

import cn.zenlavel.footprintmap.util.AppUtils

/**
 * 轨迹回放时间设置弹框
 */
class MapTimeDialog(context: Context, val callback: () -> Unit) : BottomPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // 比例不为 1 时底部留出导航栏高度
        if (BaseStorage.getInt("proportion", 0) != 1) {
            content.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight())
        }
        titleTv.text = context.getString(R.string.preview_route_video_time)
        okTv.clickNoRepeat {
            dismiss()
            callback()
        }
        timeTv.text = context.getString(R.string.preview_route_setting_time_is, BaseStorage.getMapTime().toString())
        // Progress is the stored value minus 10: a stored 25 puts the thumb at 15, and
        // onProgressChanged adds the 10 back before showing and saving it.
        seekBar.progress = BaseStorage.getMapTime() - 10

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                timeTv.text = context.getString(R.string.preview_route_setting_time_is, (bar?.progress?.plus(10)).toString())
                BaseStorage.setMapTime(bar?.progress!! + 10)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
    }

    override fun getImplLayoutId(): Int {
        return R.layout.map_setting_time_dialog
    }
}
