package cn.zenlavel.footprintmap.ui.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import binder.MyRouteItemBinder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.utils.DividerItemDecoration
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.vm.HomeViewModel
import e3.b_2
import ext.isSuccess
import ext.toast
import kotlinx.android.synthetic.main.home_my_route_list_activity.*

class MyRouteListActivity : BaseActivity() {
    private val viewModel by viewModels<HomeViewModel>()

    override fun onInflaterViewId(): Int {
        return R.layout.home_my_route_list_activity
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
        baseListView.refreshLayout.I(false)
        baseListView.refreshLayout.r0(false)
        baseListView.recyclerView.addItemDecoration(DividerItemDecoration(this, 1))
        baseListView.adapter.k(MyRouteModel::class.java, MyRouteItemBinder({ model ->
            val intent = Intent()
            // The picked route goes back to the caller under the "data" key and the screen closes.
            intent.putExtra("data", model)
            setResult(RESULT_OK, intent)
            finish()
        }) { model ->
            b_2.b_3(this)
                .j("", arrayOf(getString(R.string.my_route_list_change_title),
                    getString(R.string.my_route_list_del_route))) { which, text ->
                    when (which) {
                        // Menu positions follow the order of the items array above: 0 renames, 1
                        // deletes, so reordering that array swaps the actions.
                        0 -> {
                            b_2.b_3(this)
                                .x(getString(R.string.base_warm_tip),
                                    getString(R.string.my_route_list_please_fill_title),
                                    model.title) { title ->
                                        updateRoute(model, title)
                                    }.L()
                        }
                        1 -> b_2.b_3(this)
                            .n(getString(R.string.base_warm_tip),
                                getString(R.string.my_route_list_sure_del_this_route,
                                    model.title)) {
                                    deleteRoute(model)
                                }.L()
                    }
                }.L()
        })
        baseListView.statusView.k()
    }

    override fun setData() {
        super.setData()
        loadData()
    }

    private fun updateRoute(route: MyRouteModel, title: String) {
        // An empty title sends no request and keeps the old one.
        if (TextUtils.isEmpty(title)) {
            return
        }
        // The existing route is passed back unchanged, so only the title changes.
        viewModel.updateMyRoute(route.id, title, route.route) {
            if (it.isSuccess()) {
                //刷新列表
                loadData()
            }
        }
    }

    private fun deleteRoute(route: MyRouteModel) {
        viewModel.deleteMyRoute(route.id) {
            // The list reloads only on success; a failed delete shows nothing and leaves the list
            // as it was.
            if (it.isSuccess()) {
                toast(getString(R.string.my_route_list_del_success))
                //刷新列表
                loadData()
            }
        }
    }

    fun loadData() {
        viewModel.getMyRouteList {
            if (it.isSuccess()) {
                // With no data in the response the current list stays on screen.
                it.data?.run {
                    baseListView.setData(this)
                }
            }
        }
    }
}
