/*
 * Asks once how every route point connects, writes that choice into each point's type, then hands
 * control to onConfirm.
 */
package cn.zenlavel.footprintmap.popup

import android.app.Activity
import android.widget.RadioGroup
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.lxj.xpopup.core.CenterPopupView

/**
 * 路线方式：规划前由用户选择各点间的连接方式（驾车、步行或直线），所选即为每个点的路段类型，然后继续规划。
 */
class RouteConfirmPopup(
    activity: Activity,
    private val list: ArrayList<RouteModel>,
    private val onConfirm: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.route_confirm_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<android.view.View>(R.id.cancelTv).clickNoRepeat { dismiss() }
        findViewById<android.view.View>(R.id.okTv).clickNoRepeat {
            // With no radio button checked the id is -1, so the choice falls back to "driving".
            val type = when (findViewById<RadioGroup>(R.id.typeGroup).checkedRadioButtonId) {
                R.id.walkingRb -> "walking"
                R.id.lineRb -> "line"
                else -> "driving"
            }
            // The caller's list is changed in place, and every point gets the same type.
            list.forEach { it.type = type }
            dismiss()
            onConfirm()
        }
    }
}
