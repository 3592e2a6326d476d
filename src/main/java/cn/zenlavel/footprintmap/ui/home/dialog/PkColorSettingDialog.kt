/*
 * A centered popup for three colors labelled me, ta and together, each shown as a swatch filled
 * from BaseStorage when it opens. A tap on any swatch opens ColorPickerPopup at that view. The
 * chosen string is stored under that swatch's key, parsed and painted onto the swatch, then
 * announced through the callback, which carries no value. The three click handlers differ only in
 * view and key.
 */
package cn.zenlavel.footprintmap.ui.home.dialog

import android.content.Context
import android.graphics.Color
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.pk_color_setting_dialog.view.*
import cn.zenlavel.footprintmap.helper.ColorPickerPopup
import cn.zenlavel.footprintmap.util.clickNoRepeat

class PkColorSettingDialog(context: Context, val callback: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.pk_color_setting_dialog
    }

    // Shows the stored colors and lets each one be picked anew
    override fun onCreate() {
        super.onCreate()
        // Each getter must return a string Color.parseColor accepts, or onCreate throws before the
        // popup shows.
        meColor.setBackgroundColor(Color.parseColor(BaseStorage.getMeColor()))
        taColor.setBackgroundColor(Color.parseColor(BaseStorage.getTaColor()))
        togetherColor.setBackgroundColor(Color.parseColor(BaseStorage.getTogetherColor()))

        meColor.clickNoRepeat {
            ColorPickerPopup.show(context, meColor) {
                // The key is written before the callback, so the caller reacts after the new color
                // is already stored.
                BaseStorage.putString("color_me", it)
                // The same string is parsed again here, so a value the picker returns must also be
                // one Color.parseColor accepts.
                meColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
        taColor.clickNoRepeat {
            ColorPickerPopup.show(context, taColor) {
                BaseStorage.putString("color_ta", it)
                taColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
        togetherColor.clickNoRepeat {
            ColorPickerPopup.show(context, togetherColor) {
                BaseStorage.putString("color_together", it)
                togetherColor.setBackgroundColor(Color.parseColor(it))
                callback()
            }
        }
    }
}
