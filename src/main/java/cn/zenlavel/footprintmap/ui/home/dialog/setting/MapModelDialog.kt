/*
 * Bottom popup with decrease and increase buttons for the model size. It keeps no size itself and
 * only forwards taps to cut and add, so the caller owns and applies the value. The popup stays
 * open across taps, and only OK closes it, after which done runs.
 */
package cn.zenlavel.footprintmap.ui.home.dialog.setting

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.storage.BaseStorage
import com.lxj.xpopup.core.BottomPopupView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.AppUtils

/**
 *  设置模型大小弹框
 */
class MapModelDialog(
    context: Context,
    val cut: () -> Unit,
    val add: () -> Unit,
    val done: () -> Unit = {}
) :
    BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.map_setting_model_dialog
    }

    override fun onCreate() {
        super.onCreate()

        // 底部安全区域
        if (BaseStorage.getInt("proportion", 0) != 1) {
            findViewById<LinearLayout>(R.id.content).setPadding(0, 0, 0, AppUtils.getNavigationBarHeight())
        }

        findViewById<TextView>(R.id.titleTv).text =
            context.getString(R.string.preview_route_model_size)
        // dismiss is called before done, so done runs while the popup is closing. done defaults to
        // doing nothing.
        findViewById<TextView>(R.id.okTv).clickNoRepeat {
            dismiss()
            done.invoke()
        }

        // 减小模型尺寸
        findViewById<TextView>(R.id.cutTv).clickNoRepeat {
            cut.invoke()
        }

        // 增大模型尺寸
        findViewById<TextView>(R.id.addTv).clickNoRepeat {
            add.invoke()
        }
    }
}
