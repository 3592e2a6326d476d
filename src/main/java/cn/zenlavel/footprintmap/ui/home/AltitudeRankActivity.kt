/*
 * Lists the altitude ranking. It registers AltitudeRankViewBinder for AltitudeModel items, shows
 * the loading state, turns off pull-to-refresh and load-more, and fills the list from a single
 * viewModel.getAltitudeRankList call.
 */
package cn.zenlavel.footprintmap.ui.home

import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.ui.home.item.AltitudeRankViewBinder
import cn.zenlavel.footprintmap.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_altitude_rank.*
import cn.zenlavel.footprintmap.ext.isSuccess

/**
 * 说明：排名
 */
class AltitudeRankActivity : BaseActivity() {

    private val viewModel by viewModels<HomeViewModel>()

    override fun setData() {
        super.setData()
        baseListView.adapter.register(
            AltitudeModel::class, AltitudeRankViewBinder(this)
        )

        baseListView.run {
            statusView.showLoading()
            // Both gestures are off because the list is fetched once here, with no paging or
            // reload path.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(false)
        }

        viewModel.getAltitudeRankList {
            // Data is set only on success, so on failure nothing here replaces the loading status.
            if (it.isSuccess()) {
                // 设置数据
                baseListView.setData(it.data!!)
            }
        }
    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_altitude_rank
    }
}
