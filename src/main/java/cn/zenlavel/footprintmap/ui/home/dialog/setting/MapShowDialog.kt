/*
 * Bottom popup that gathers the route display settings: how long the route shows, whether distance
 * and city are displayed, solid or dotted line, screen proportion and line color. Each control is
 * first set from BaseStorage and only afterwards given its listener, so restoring values writes
 * nothing and fires no callback. Every change is saved to BaseStorage at once, and most then
 * notify the caller through the matching callback, while the distance box only saves. Choosing a
 * proportion also closes the popup and passes its number 0, 1 or 2 to screenCallback once the
 * dismiss finishes.
 */
package cn.zenlavel.footprintmap.ui.home.dialog.setting

import android.content.Context
import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.BottomPopupView
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat
import top.defaults.colorpicker.ColorPickerPopup

/**
 * 设置地图显示内容弹框
 */
class MapShowDialog(
    context: Context,
    private val callback: () -> Unit,
    private val screenCallback: (Int) -> Unit,
    private val colorCallback: () -> Unit,
    private val lineTypeCallback: () -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.map_setting_show_dialog
    }

    override fun onCreate() {
        super.onCreate()
        // 底部安全区域
        if (BaseStorage.getInt("proportion", 0) != 1) {
            // Proportion 1 (16:9) gets no bottom padding. Every other proportion is padded by the
            // navigation bar's height.
            findViewById<LinearLayout>(R.id.content).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight())
        }
        findViewById<TextView>(R.id.titleTv).text = context.getString(R.string.preview_route_show_setting)
        findViewById<TextView>(R.id.okTv).clickNoRepeat {
            dismiss()
        }
        // 轨迹显示时间
        findViewById<TextView>(R.id.showTimeTv).text = context.getString(
            R.string.preview_route_setting_remark_show_time,
            BaseStorage.getShowTime().toString()
        )

        // 轨迹显示时间
        findViewById<AppCompatSeekBar>(R.id.seekBar).progress = BaseStorage.getShowTime()
        // Every progress change, including each step while dragging, is saved as the show time and
        // echoed into showTimeTv. No callback runs, so the caller has to pick the value up from
        // storage.
        findViewById<AppCompatSeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    if (seekBar != null) {
                        BaseStorage.setShowTime(seekBar.progress)
                        findViewById<TextView>(R.id.showTimeTv).text =
                            context.getString(
                                R.string.preview_route_setting_remark_show_time,
                                seekBar.progress.toString()
                            )
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}
            })

        // 显示距离
        findViewById<CheckBox>(R.id.distanceCheckbox).isChecked = BaseStorage.isShowDistance()
        // Distance visibility is only saved, and unlike the city box, no callback tells the
        // caller.
        findViewById<CheckBox>(R.id.distanceCheckbox).setOnCheckedChangeListener { _, isChecked ->
            BaseStorage.setShowDistance(isChecked)
        }

        // 显示城市
        findViewById<CheckBox>(R.id.cityCheckbox).isChecked = BaseStorage.isShowCity()
        findViewById<CheckBox>(R.id.cityCheckbox).setOnCheckedChangeListener { _, isChecked ->
            BaseStorage.setShowCity(isChecked)
            // Runs after the new city flag is saved, so the caller sees the updated value.
            callback.invoke()
        }

        // 轨迹线型
        if (BaseStorage.getBoolean("is_dotted_line")) {
            // radioButton2 stands for the dotted line and radioButton1 for the solid one, matching
            // the values the listener below writes.
            findViewById<RadioButton>(R.id.radioButton2).isChecked = true
        } else {
            findViewById<RadioButton>(R.id.radioButton1).isChecked = true
        }
        // lineTypeCallback runs after the flag is written.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.radioButton1 -> BaseStorage.putBoolean("is_dotted_line", false)
                R.id.radioButton2 -> BaseStorage.putBoolean("is_dotted_line", true)
            }
            // 线型切换
            lineTypeCallback.invoke()
        }

        // 设置比例
        when (BaseStorage.getInt("proportion", 0)) {
            // With nothing stored, the default 0 checks screenRadioButton1. A value of 1 checks
            // screenRadioButton2 and 2 checks screenRadioButton3, while any other value leaves all
            // three unchecked.
            0 -> {
                findViewById<RadioButton>(R.id.screenRadioButton1).isChecked = true
            }

            2 -> {
                findViewById<RadioButton>(R.id.screenRadioButton3).isChecked = true
            }

            1 -> {
                findViewById<RadioButton>(R.id.screenRadioButton2).isChecked = true
            }
        }
        // Each choice logs an analytics event with its ratio, saves the proportion and closes the
        // popup. screenCallback gets the same number only after the dismiss completes, so the
        // caller acts once the popup is gone. For example, choosing 1:1 stores 2 and calls
        // screenCallback(2).
        findViewById<RadioGroup>(R.id.screenRadioGroup).setOnCheckedChangeListener { _, checkId ->
            when (checkId) {
                R.id.screenRadioButton1 -> {
                    // 埋点
                    AppUtils.onEventValue("show_setting_screen", "9:16")
                    BaseStorage.putInt("proportion", 0)
                    dismissWith { notifyPortrait() }
                }

                R.id.screenRadioButton2 -> {
                    AppUtils.onEventValue("show_setting_screen", "16:9")
                    BaseStorage.putInt("proportion", 1)
                    dismissWith { notifyLandscape() }
                }

                R.id.screenRadioButton3 -> {
                    AppUtils.onEventValue("show_setting_screen", "1:1")
                    BaseStorage.putInt("proportion", 2)
                    dismissWith { notifySquare() }
                }
            }
        }

        // 轨迹颜色
        if (BaseStorage.getInt("line_color") != 0) {
            // A stored color of 0 keeps the swatch's layout background, and any other value is
            // painted onto it.
            findViewById<ImageView>(R.id.colorIv).setBackgroundColor(BaseStorage.getInt("line_color"))
        }
        findViewById<ImageView>(R.id.colorIv).clickNoRepeat {
            // The picker opens anchored on the swatch, with alpha and brightness controls
            // disabled.
            ColorPickerPopup.Builder(context).initialColor(Color.RED).enableBrightness(false)
                .enableAlpha(false).okTitle(context.getString(R.string.base_ok))
                .cancelTitle(context.getString(R.string.base_cancel))
                .showIndicator(true).showValue(false).build()
                .show(findViewById<ImageView>(R.id.colorIv), object : ColorPickerPopup.ColorPickerObserver() {
                    // A picked color is saved as line_color, painted on the swatch, and then
                    // reported through colorCallback.
                    override fun onColorPicked(colorCode: Int) {
                        BaseStorage.putInt("line_color", colorCode)
                        findViewById<ImageView>(R.id.colorIv).setBackgroundColor(colorCode)
                        // 颜色切换
                        colorCallback.invoke()
                    }
                })
        }
    }

    /**
     * The codes passed to screenCallback match the values stored under proportion: 0 here, 1 in
     * notifyLandscape and 2 in notifySquare.
     */
    private fun notifyPortrait() {
        // 竖屏
        screenCallback.invoke(0)
    }

    private fun notifyLandscape() {
        // 横屏
        screenCallback.invoke(1)
    }

    private fun notifySquare() {
        // 正方形
        screenCallback.invoke(2)
    }
}
