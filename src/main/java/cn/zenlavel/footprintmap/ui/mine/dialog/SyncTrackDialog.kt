/*
 * A popup that reports how many city footprints were found, lists their names and runs the
 * caller's clickAdd callback when the add button is pressed. onCreate sets the title from the list
 * size and registers a String row binder on the BaseListView. It also turns off refresh and
 * load-more and then feeds the view the city names taken from each AddressModel. Pressing add does
 * not close the popup by itself.
 */
package cn.zenlavel.footprintmap.ui.mine.dialog

import android.content.Context
import android.widget.Button
import android.widget.TextView
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AddressModel
import cn.zenlavel.footprintmap.ui.mine.item.TrackNameViewBinder
import cn.zenlavel.footprintmap.view.BaseListView
import com.lxj.xpopup.core.CenterPopupView
import cn.zenlavel.footprintmap.util.clickNoRepeat
import com.lxj.xpopup.util.XPopupUtils

/**
 *
 * desc   : 同步足迹
 */
class SyncTrackDialog(
    context: Context,
    private val list: List<AddressModel>,
    private val clickAdd: () -> Unit
) : CenterPopupView(context) {


    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.add).clickNoRepeat {
            clickAdd.invoke()
        }
        findViewById<TextView>(R.id.title).text = "新发现${list.size}个城市足迹"
        findViewById<BaseListView>(R.id.baseListView)
            .adapter.register(String::class, TrackNameViewBinder())
        findViewById<BaseListView>(R.id.baseListView).statusView.showLoading()
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableRefresh(false)
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableLoadMore(false)
        // The mapping keeps one row per model, in order and with duplicates. Two models in the
        // same city give two rows, matching the count in the title.
        val cityList = mutableListOf<String>()
        list.forEach {
            cityList.add(it.city)
        }
        findViewById<BaseListView>(R.id.baseListView).setData(cityList)
    }

    /**
     * Caps the popup at the app's height, so a long city list can grow up to the full screen.
     */
    override fun getMaxHeight(): Int {
        return XPopupUtils.getAppHeight(context)
    }

    override fun getImplLayoutId(): Int = R.layout.mine_sync_track_dialog

}
