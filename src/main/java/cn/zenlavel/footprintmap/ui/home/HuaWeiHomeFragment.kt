/*
 * Shows the user's tracks in a paged list, fetched through the MainViewModel shared with the host
 * activity. onBindView registers the track binder with two no-op callbacks and sets the loading
 * and empty states. setData loads page 1, and the load-more listener passes later page numbers to
 * loadData.
 */
package cn.zenlavel.footprintmap.ui.home

import android.view.View
import androidx.fragment.app.createViewModelLazy
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.ui.mine.item.MyTrackViewBinder
import cn.zenlavel.footprintmap.vm.MainViewModel
import kotlinx.android.synthetic.main.fragment_track_list.*
import cn.zenlavel.footprintmap.util.AppUtils

class HuaWeiHomeFragment : BaseFragment() {

    // 与宿主 Activity 共享同一个 MainViewModel
    private val mainViewModel by createViewModelLazy(
        MainViewModel::class,
        ActivityViewModelStoreProvider(this),
        DefaultViewModelFactoryProvider(this)
    )

    override fun onInflaterViewId(): Int {
        return R.layout.fragment_track_list
    }

    override fun onBindView(view: View) {
        baseListView.adapter.register(
            TrackModel::class,
            MyTrackViewBinder(
                activity,
                true,
                NoOpIntCallback.instance,
                NoOpIntCallbackAlt.instance
            )
        )
        baseListView.statusView.showLoading()
        baseListView.setEmptyText("您暂无足迹，请前往添加")
        baseListView.setOnLoadMoreListener {
            loadData(it)
        }
    }

    private fun loadData(page: Int) {
        mainViewModel.getMyTrackPage(page) {
            // A passing check shows the list only when both data levels are non-null; a failing
            // one switches the list to its error view.
            if (AppUtils.checkResponse(activity,it)) {
                it.data?.data?.let { list->
                    baseListView.setData(list)
                }
            } else {
                baseListView.statusView.showError()
            }
        }
    }

    override fun setData() {
        loadData(1)
    }
}
