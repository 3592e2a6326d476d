/*
 * Shows the user's saved routes in a single list and lets them pick, rename or delete one.
 * onBindView configures the list, registers MyRouteItemBinder with two callbacks and shows a
 * loading state, and setData then calls loadData to fill the list from HomeViewModel. Picking an
 * item returns it to the calling screen and closes this one. Renames and deletes go through the
 * view model and reload the whole list only when the result reports success.
 */
package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.binder.MyRouteItemBinder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.MyRouteModel
import androidx.recyclerview.widget.DividerItemDecoration
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.showToast
import kotlinx.android.synthetic.main.home_my_route_list_activity.*

class MyRouteListActivity : BaseActivity() {
    private val viewModel by viewModels<HomeViewModel>()

    override fun onInflaterViewId(): Int {
        return R.layout.home_my_route_list_activity
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        // With pull-to-refresh and load-more off, the list changes only when loadData runs.
        baseListView.refreshLayout.setEnableRefresh(false)
        baseListView.refreshLayout.setEnableLoadMore(false)
        baseListView.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        baseListView.adapter.register(MyRouteModel::class.java, MyRouteItemBinder({ model ->
            val intent = Intent()
            // The caller gets the chosen route from the result intent under the key "data",
            // alongside RESULT_OK.
            intent.putExtra("data", model)
            setResult(RESULT_OK, intent)
            finish()
        }) { model ->
            XPopup.Builder(this)
                .asCenterList("", arrayOf(getString(R.string.my_route_list_change_title),
                    getString(R.string.my_route_list_del_route))) { which, text ->
                    when (which) {
                        // The branch index follows the menu array order: 0 is the rename entry and
                        // 1 is the delete entry.
                        0 -> {
                            // The input dialog is prefilled with the current title, so confirming
                            // without edits sends the same title again.
                            XPopup.Builder(this)
                                .asInputConfirm(getString(R.string.base_warm_tip),
                                    getString(R.string.my_route_list_please_fill_title),
                                    model.title) { title ->
                                        updateRoute(model, title)
                                    }.show()
                        }
                        1 -> XPopup.Builder(this)
                            .asConfirm(getString(R.string.base_warm_tip),
                                getString(R.string.my_route_list_sure_del_this_route,
                                    model.title)) {
                                    deleteRoute(model)
                                }.show()
                    }
                }.show()
        })
        // The loading state stays until loadData hands a list to baseListView.
        baseListView.statusView.showLoading()
    }

    override fun setData() {
        super.setData()
        loadData()
    }

    private fun updateRoute(route: MyRouteModel, title: String) {
        // An empty title is dropped without a request, but a title of only spaces still goes
        // through.
        if (TextUtils.isEmpty(title)) {
            return
        }
        // The route's id and route value are passed unchanged, so only the title differs.
        viewModel.updateMyRoute(route.id, title, route.route) {
            if (it.isSuccess()) {
                //刷新列表
                loadData()
            }
        }
    }

    private fun deleteRoute(route: MyRouteModel) {
        // On failure there is no toast and no reload, and the list keeps the deleted item.
        viewModel.delMyRoute(route.id) {
            if (it.isSuccess()) {
                showToast(getString(R.string.my_route_list_del_success))
                //刷新列表
                loadData()
            }
        }
    }

    fun loadData() {
        viewModel.getMyRoute {
            if (it.isSuccess()) {
                // A successful result with null data leaves the current list as it is.
                it.data?.run {
                    baseListView.setData(this)
                }
            }
        }
    }
}
