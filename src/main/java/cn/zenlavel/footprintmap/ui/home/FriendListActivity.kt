/*
 * Lists friends fetched through HomeViewModel, optionally with each friend's distance from a
 * position passed in the launching intent, and lets each row be deleted after a confirmation
 * popup. onLayoutBefore has to run before setData, because the fetched list reads the stored
 * location when the fetch returns. A deletion removes the row only after the server response
 * passes checkResponse, and it then sets RESULT_OK for the caller.
 */
package cn.zenlavel.footprintmap.ui.home

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.binder.FriendItemBinder
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.FriendModel
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_friend_list.*
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.DistanceUtils

/**
 * 好友列表
 */
class FriendListActivity : BaseActivity() {
    /**
     * Stays null when no usable latitude was passed; loadFriends then computes no distances.
     */
    private var location: AppLatLng? = null
    private val viewModel: HomeViewModel by viewModels()

    override fun onBackPressed() {
        finish()
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)
    }

    override fun onInflaterViewId(): Int = R.layout.activity_friend_list

    override fun onLayoutBefore() {
        super.onLayoutBefore()
        val lat = intent?.getDoubleExtra("latitude", 0.0)
        val lng = intent?.getDoubleExtra("longitude", 0.0)
        // A latitude of exactly 0.0, which is also the default when the extra is absent, is
        // treated as no position.
        if (lat != 0.0) {
            location = AppLatLng(lat!!, lng!!)
        }
    }

    public override fun setData() {
        super.setData()
        baseListView.statusView.showLoading()
        // The binder reports the row's adapter position, which confirmDelete uses to index
        // baseListView.items.
        baseListView.adapter.register(FriendModel::class.java, FriendItemBinder(this) { position ->
            confirmDelete(position)
        })
        // Pull-to-refresh and load-more are both off, so the list is fetched only once per setData
        // call.
        baseListView.refreshLayout.setEnableRefresh(false)
        baseListView.refreshLayout.setEnableLoadMore(false)
        baseListView.setEmptyText("暂无好友，请先邀请好友进入")
        loadFriends()
    }

    /**
     * 加载好友列表
     */
    private fun loadFriends() {
        viewModel.getFriend {
            if (AppUtils.isSuccess(it)) {
                // No data shows the empty state
                (it.data ?: listOf()).let { list ->
                    location?.let { location ->
                        list.forEach { model ->
                            // A friend without a position gets no distance
                            val friendLat = model.latitude?.toDoubleOrNull() ?: return@forEach
                            val friendLng = model.longitude?.toDoubleOrNull() ?: return@forEach
                            val friendLocation = AppLatLng(friendLat, friendLng)
                            // The distance is truncated, not rounded: 1234.9 becomes 1234.
                            model.distance = DistanceUtils.distance(location, friendLocation).toInt()
                        }
                    }
                    baseListView.setData(list)
                }
            } else {
                baseListView.statusView.showError()
            }
        }
    }

    private fun confirmDelete(position: Int) {
        val friendModel = baseListView.items[position] as FriendModel
        XPopup.Builder(this).asConfirm("提示", "是否要删除${friendModel.nickname}？") {
            deleteFriend(friendModel)
        }.show()
    }

    private fun deleteFriend(friendModel: FriendModel) {
        // The row goes only once the server has deleted the friend; a failure shows its message.
        viewModel.delFriend(friendModel.wx_id) {
            if (!AppUtils.checkResponse(this, it)) return@delFriend
            baseListView.items.remove(friendModel)
            baseListView.adapter.notifyDataSetChanged()

            // RESULT_OK is set on every successful deletion, so the caller still sees it if
            // several friends are deleted before leaving with back.
            setResult(Activity.RESULT_OK)
        }
    }
}
