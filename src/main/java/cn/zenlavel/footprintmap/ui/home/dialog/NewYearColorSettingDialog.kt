/*
 * A centered popup with three color swatches, each filled from a color string read from
 * BaseStorage when it opens. Tapping a swatch opens ColorPickerPopup anchored at that view. The
 * picked string is then saved to BaseStorage, painted onto the swatch and reported through the
 * callback, which carries no value. All three swatches follow this flow and differ only in their
 * view, storage key and getter.
 */
package cn.zenlavel.footprintmap.ui.home.dialog

import android.content.Context
import android.graphics.Color
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.new_year_color_setting_dialog.view.*
import cn.zenlavel.footprintmap.helper.ColorPickerPopup
import cn.zenlavel.footprintmap.util.clickNoRepeat

class NewYearColorSettingDialog(context: Context, val callback: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.new_year_color_setting_dialog

    // Shows the stored colors and lets each one be picked anew
    override fun onCreate() {
        super.onCreate()
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // getter must return a parsable color or the popup fails while building.
        oldColor.setBackgroundColor(Color.parseColor(BaseStorage.getOldYearColor()))
        newColor.setBackgroundColor(Color.parseColor(BaseStorage.getNewYearColor()))
        twoColor.setBackgroundColor(Color.parseColor(BaseStorage.getTwoYearColor()))

        oldColor.clickNoRepeat {
            ColorPickerPopup.show(context, oldColor) {
                // The value is saved before the callback fires, so a caller that reads storage in
                // its callback sees the new color.
                BaseStorage.putString("color_old_year", it)
                // Repainting here keeps the swatch current without reopening the dialog.
                oldColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
        newColor.clickNoRepeat {
            ColorPickerPopup.show(context, newColor) {
                BaseStorage.putString("color_new_year", it)
                newColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
        twoColor.clickNoRepeat {
            ColorPickerPopup.show(context, twoColor) {
                BaseStorage.putString("color_two_year", it)
                twoColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
    }
}
