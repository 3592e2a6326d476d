/*
 * Shows users to pk against: a ranking loaded in setData, replaced by search results when the
 * search button is pressed. Both loads go through MainViewModel callbacks and drive the list's
 * status view from loading to empty, content or error. Ranking entries are unwrapped to their user
 * field, while search results go straight into the list.
 */
package cn.zenlavel.footprintmap.ui.home

import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.ui.home.item.PkViewBinder
import cn.zenlavel.footprintmap.vm.MainViewModel
import kotlinx.android.synthetic.main.home_pk_list_activity.*
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.clickNoRepeat
import cn.zenlavel.footprintmap.util.showToast

/**
 * Pk列表
 */
class PkListActivity : BaseActivity() {
    private val viewModel by viewModels<MainViewModel>()
    override fun onInflaterViewId() = R.layout.home_pk_list_activity
    override fun onBindView(view: View?) {
        baseListView.refreshLayout.setEnableRefresh(false)
        // UserModel rows are drawn by PkViewBinder, the type both loaders pass to setData.
        baseListView.adapter.register(UserModel::class.java, PkViewBinder(this))
        baseListView.statusView.showLoading()
        baseListView.setOnRefreshListener {
            loadRanks()
        }
        // A blank name only shows a toast and keeps the current list; a name of spaces still
        // passes isEmpty and is searched.
        btn_search.clickNoRepeat {
            val name = edt_name.text.toString()
            if (TextUtils.isEmpty(name)) {
                showToast("请输入pk对象的昵称")
                return@clickNoRepeat
            }
            baseListView.statusView.showLoading()
            searchUsers(name)
        }
    }

    override fun setData() {
        loadRanks()
    }

    /**
     * 获取Pk排行榜
     */
    private fun loadRanks() {
        viewModel.getPkList {
            if (it.isSuccess()) {
                // Assumes a successful result always carries non-null data.
                val data = it.data!!
                if (data.isEmpty()) {
                    baseListView.statusView.showEmpty()
                    return@getPkList
                } else {
                    baseListView.statusView.showContent()
                }
                // Entries without a user are dropped: [A, no user, B] becomes [A, B]; if no entry
                // has a user, the content state shows an empty list.
                val pkUsers = arrayListOf<UserModel>()
                it.data!!.forEach {
                    val user = it.user
                    if (user != null) {
                        pkUsers.add(user)
                    }
                }
                baseListView.setData(pkUsers)
            } else {
                baseListView.statusView.showError()
            }
        }
    }

    /**
     * 搜索用户
     */
    private fun searchUsers(userName: String) {
        viewModel.getSearchUser(userName) {
            if (it.isSuccess()) {
                val data = it.data!!
                if (data.isEmpty()) {
                    baseListView.statusView.showEmpty()
                    return@getSearchUser
                } else {
                    baseListView.statusView.showContent()
                }
                // Search results are already UserModel, so they need no unwrapping.
                baseListView.setData(it.data!!)
            } else {
                baseListView.statusView.showError()
            }
        }
    }
}
