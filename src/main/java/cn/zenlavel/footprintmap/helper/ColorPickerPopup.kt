/*
 * Shows a colour wheel with brightness but no alpha, starting from red, and reports the confirmed
 * colour as a hex string.
 */
package cn.zenlavel.footprintmap.helper

import android.content.Context
import android.graphics.Color
import android.view.View
import top.defaults.colorpicker.ColorPickerPopup.Builder
import top.defaults.colorpicker.ColorPickerPopup.ColorPickerObserver

/**
 * 颜色选择：弹出取色面板，确定后以 "#RRGGBB" 回调选中的颜色
 */
object ColorPickerPopup {

    fun show(context: Context, anchor: View, callback: (String) -> Unit) {
        Builder(context)
            .initialColor(Color.RED)
            .enableBrightness(true)
            .enableAlpha(false)
            .okTitle("确定")
            .cancelTitle("取消")
            .showIndicator(true)
            .showValue(true)
            .build()
            .show(anchor, object : ColorPickerObserver() {
                override fun onColorPicked(color: Int) {
                    // Masking with 0xFFFFFF drops the alpha byte and %06X pads with zeros, so
                    // opaque blue 0xFF0000FF becomes #0000FF.
                    callback(String.format("#%06X", 0xFFFFFF and color))
                }
            })
    }
}
