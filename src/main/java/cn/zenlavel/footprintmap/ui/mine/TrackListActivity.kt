/*
 * Lists place names that are passed in, with no request made. The "type" extra picks a nation,
 * province or city title, and TrackNameViewBinder is registered for String rows. The "data"
 * string-array extra is shown as is.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.view.View
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.ui.mine.item.TrackNameViewBinder
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.view.BaseTitleBarView

class TrackListActivity : BaseActivity() {
    override fun onInflaterViewId(): Int {
        return R.layout.base_list_view_activity
    }

    override fun onBindView(view: View?) {
        // Any other or missing type leaves the title bar's title unchanged.
        when (intent.getStringExtra("type")) {
            "nation" -> findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setTitle(getString(R.string.mine_have_go_nation))
            "province" -> findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setTitle(getString(R.string.mine_have_go_province))
            "city" -> findViewById<BaseTitleBarView>(R.id.baseTitleBarView).setTitle(getString(R.string.mine_have_go_city))
        }
        findViewById<BaseListView>(R.id.baseListView).adapter.register(
            String::class,
            TrackNameViewBinder()
        )
        findViewById<BaseListView>(R.id.baseListView).statusView.showLoading()
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableRefresh(false)
        findViewById<BaseListView>(R.id.baseListView).refreshLayout.setEnableLoadMore(false)

        // Without a "data" extra, setData is never called and the status view stays in its loading
        // state.
        if (intent.getStringArrayListExtra("data") != null) {
            findViewById<BaseListView>(R.id.baseListView).setData(
                intent.getStringArrayListExtra(
                    "data"
                )
            )
        }
    }
}
