/*
 * Shows a centered popup prefilled from a PoiInfo's area, province and city, and lets the user
 * edit them and enter a title. On confirm, it writes the values back into that same PoiInfo object
 * and passes it to the callback once the dialog has closed.
 */
package cn.zenlavel.footprintmap.ui.add.chooselocation

import android.content.Context
import android.text.TextUtils
import cn.zenlavel.footprintmap.R
import com.baidu.mapapi.search.core.PoiInfo
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.add_custom_address_dialog.*
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.clickNoRepeat

class CustomPoiDialog(
    context: Context,
    private val poiInfo: PoiInfo,
    val callback: (PoiInfo) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.add_custom_address_dialog


    override fun onCreate() {
        super.onCreate()
        // The area value fills the nation box, and the nation text is written back to area on
        // confirm.
        nationEdt.setText(poiInfo.area)
        provinceEdt.setText(poiInfo.province)
        cityEdt.setText(poiInfo.city)
        addTv.clickNoRepeat {
            val nation = nationEdt.text.toString()
            val province = provinceEdt.text.toString()
            val city = cityEdt.text.toString()
            val title = titleEdt.text.toString()
            // All four fields must be non-empty, though text of only spaces passes; otherwise a
            // toast shows and the dialog stays open.
            if (TextUtils.isEmpty(nation) || TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(title)) {
                AppUtils.showToast("请填写地址信息")
                return@clickNoRepeat
            }
            // The callback runs only after the dismiss completes.
            dismissWith {
                applyPoiInfo(title, nation, province, city)
            }
        }
    }

    private fun applyPoiInfo(title: String, nation: String, province: String, city: String) {
        poiInfo.name = title
        poiInfo.area = nation
        poiInfo.province = province
        poiInfo.city = city
        // The address is cleared, while fields not set here, such as location, keep their earlier
        // values.
        poiInfo.address = ""
        callback(poiInfo)
    }
}
