/*
 * Shows a ranking list in the shared list layout. onBindView registers RankViewBinder for
 * RankModel rows, puts the status view into its loading state and turns off pull-to-refresh and
 * load-more. It then observes the view model's ranks result before calling getRank to request
 * them. Each response that arrives goes to onRankResult, which either fills the list or switches
 * the status view to its error state.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.Context
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.RankModel
import cn.zenlavel.footprintmap.ui.mine.item.RankViewBinder
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.view.BaseTitleBarView
import cn.zenlavel.footprintmap.vm.RankViewModel
import cn.zenlavel.footprintmap.util.AppUtils

class RankActivity : BaseActivity() {

    private val viewModel by viewModels<RankViewModel>()

    override fun onInflaterViewId(): Int {
        return R.layout.base_list_view_activity
    }

    override fun onBindView(view: View?) {
        findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setTitle(getString(R.string.mine_rank_track))
        findViewById<BaseListView>(R.id.baseListView).adapter.register(
            RankModel::class,
            RankViewBinder(this@RankActivity)
        )
        findViewById<BaseListView>(R.id.baseListView).statusView.showLoading()
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableRefresh(false)
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableLoadMore(false)

        // observe(this) ties the observer to this activity's lifecycle, so results are delivered
        // only while the screen is active.
        viewModel.getRanks().observe(this) {
            onRankResult(this, it)
        }
        viewModel.getRank()
    }

    private fun onRankResult(context: Context, resp: BaseResp<*>) {
        // If the check passes but data is null, setData is never called and the status view keeps
        // showing loading.
        if (AppUtils.checkResponse(context, resp)) {
            (resp.data as List<Any>?)?.let {
                findViewById<BaseListView>(R.id.baseListView).setData(it)
            }

        } else {
            findViewById<BaseListView>(R.id.baseListView).statusView.showError()
        }
    }

}
