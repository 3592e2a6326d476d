/*
 * Shows the user's own tracks as a paged list where each row can be deleted or have its sharing
 * toggled through MainViewModel. onBindView registers the row binder with two position callbacks,
 * shows the loading state, and fetches page 1. Load-more requests then pass their page number to
 * loadPage. A successful delete, or a RESULT_OK from a screen opened with REQUEST_CODE, sets
 * RESULT_OK on this activity so its caller can tell the tracks changed.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.ui.mine.item.MyTrackViewBinder
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.zenlavel.footprintmap.ext.isSuccess
import cn.zenlavel.footprintmap.util.checkResponse
import cn.zenlavel.footprintmap.util.showToast
import kotlinx.android.synthetic.main.base_list_view_activity.*

/**
 * <p>
 * description：我的轨迹
 */
class MyTrackActivity : BaseActivity() {

    companion object {
        /**
         * Only results carrying this code together with RESULT_OK trigger a reload in
         * onActivityResult.
         */
        const val REQUEST_CODE = 100
    }

    override fun onInflaterViewId(): Int = R.layout.base_list_view_activity

    private val viewModel by viewModels<MainViewModel>()

    override fun onBindView(root: View?) {
        baseTitleBarView.setTitle(getString(R.string.mine_my_track))

        baseListView.adapter.register(TrackModel::class, MyTrackViewBinder(this, false,
        { position -> // 删除轨迹
            val track = baseListView.adapter.items[position] as TrackModel
            viewModel.delTrack(track.id) {
                if (it.isSuccess()) {
                    // Removes the deleted track itself when the reply arrives, wherever its row is
                    // by then.
                    baseListView.items.remove(track)
                    baseListView.adapter.items = baseListView.items
                    baseListView.adapter.notifyDataSetChanged()
                    // Marks this activity's result as changed after a successful delete.
                    setResult(RESULT_OK)
                }
            }
        },
        { position -> // 分享轨迹
            val track = baseListView.adapter.items[position] as TrackModel
            // Flips is_share between 0 and 1. The local item, redraw and toast follow a successful
            // reply; a failure shows its message.
            val share = if (track.is_share == 0) 1 else 0
            viewModel.setShare(track.id, share) {
                // If checkResponse rejects the reply, the track keeps its old is_share value and
                // no toast is shown.
                if (!checkResponse(it)) return@setShare
                track.is_share = share
                baseListView.adapter.notifyDataSetChanged()
                showToast(getString(R.string.mine_set_success))
            }
        }))

        baseListView.statusView.showLoading()
        baseListView.setOnLoadMoreListener {
            loadPage(it)
        }
        loadPage(1)
    }

    override fun onBackPressed() = finish()

    private fun loadPage(page: Int) {
        viewModel.getMyTrackPage(page) {
            if (it.isSuccess()) {
                // A successful reply whose data or inner list is null leaves the list untouched
                // and shows no error.
                it.data?.data?.let { tracks -> baseListView.setData(tracks) }
            } else {
                baseListView.statusView.showError()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            // Puts the list's page counter back to 1 so it matches the first-page reload that
            // follows.
            baseListView.page = 1
            loadPage(1)
        }
    }
}
