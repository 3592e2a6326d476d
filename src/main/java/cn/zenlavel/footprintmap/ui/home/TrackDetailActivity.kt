/*
 * Shows one track followed by a paged list of its comments, where the viewer can like the track,
 * add a comment and, as a share user, hide it. onLayoutBefore reads the TrackModel from the intent
 * extra "data" and finishes if it is absent. onBindView registers the item binders and listeners,
 * and setData loads the first page. Every load goes through loadComments, which on page 1 puts the
 * track at index 0 so it heads the list. The like and comment callbacks change the shared
 * trackModel and the list items.
 */
package cn.zenlavel.footprintmap.ui.home

import android.view.View
import androidx.activity.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseActivity
import cn.zenlavel.footprintmap.model.CommentModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.InputDialog
import cn.zenlavel.footprintmap.ui.home.item.CommentViewBinder
import cn.zenlavel.footprintmap.ui.home.item.TrackViewBinder
import cn.zenlavel.footprintmap.vm.AddViewModel
import cn.zenlavel.footprintmap.vm.HomeViewModel
import kotlinx.android.synthetic.main.activity_track_detail.*
import com.lxj.xpopup.XPopup
import cn.zenlavel.footprintmap.util.checkResponse
import cn.zenlavel.footprintmap.util.showToast

class TrackDetailActivity : BaseActivity() {
    /**
     * Stays null until onLayoutBefore reads the intent; onBindView and setData return early when
     * it is null, while the callbacks use !! on it.
     */
    private var trackModel: TrackModel? = null

    private val addViewModel: AddViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()

    override fun onBindView(view: View?) {
        trackModel ?: return
        // The hide button appears only for a share user; it sets is_share to 0 on the shared
        // model, sends the whole model to updateTrack, and shows a toast only when checkResponse
        // passes.
        if (BaseStorage.isShareUserId()) {
            baseTitleBarView.setRightButton("隐藏") {
                trackModel!!.is_share = 0
                addViewModel.updateTrack(trackModel!!) {
                    if (checkResponse(it)) {
                        showToast("隐藏成功")
                    }
                }
            }
        }
        baseListView.adapter
            .register(CommentModel::class, CommentViewBinder(this@TrackDetailActivity))
        baseListView.adapter
            .register(
                TrackModel::class,
                TrackViewBinder(
                    this@TrackDetailActivity,
                    { position, model ->
                        val isLike = if (model.is_like == 0) {
                            // Toggles before the server replies: with is_like 0 and like_num 5,
                            // the count becomes 6 and the new state 1 is passed to like(); a
                            // second tap gives 5 and 0.
                            model.like_num = model.like_num + 1
                            1
                        } else {
                            model.like_num = model.like_num - 1
                            0
                        }
                        model.is_like = isLike
                        // Writes the changed model back and reassigns the adapter items before
                        // redrawing; the empty like() callback leaves the change in place whatever
                        // the server answers.
                        baseListView.items[position] = model
                        baseListView.adapter.items = baseListView.items
                        baseListView.adapter.notifyDataSetChanged()
                        // Keeps trackModel in step, because page-1 reloads insert trackModel again
                        // as the header.
                        trackModel?.is_like = isLike
                        homeViewModel.like(
                            model.id,
                            model.user_id,
                            isLike
                        ) {

                        }
                    },
                    { position, model ->
                        XPopup.Builder(this@TrackDetailActivity)
                            .asCustom(
                                InputDialog(this@TrackDetailActivity) {
                                    // The dialog's entered text is sent as the comment for this
                                    // track and its owner.
                                    homeViewModel.comment(
                                        model.id,
                                        model.user_id,
                                        it
                                    ) {
                                        if (checkResponse(it)) {
                                            // After a successful comment, comment_num is raised
                                            // and the list reloads from page 1, so the header
                                            // shows the new count.
                                            val track = trackModel!!
                                            track.comment_num = track.comment_num + 1
                                            refreshComments()
                                        }
                                    }
                                }).show()
                    }
                )
            )
        // The loading view stays until page 1 arrives, since showContent is called only for that
        // page.
        baseListView.statusView.showLoading()
        baseListView.setOnLoadMoreListener {
            // Load more requests whatever page baseListView currently holds.
            loadComments(trackModel!!.id)
        }
        baseListView.refreshLayout.setOnRefreshListener {
            refreshComments()
        }
    }

    override fun onLayoutBefore() {
        super.onLayoutBefore()
        // Cast to nullable, so a missing extra gives null and the activity finishes.
        trackModel = intent.getSerializableExtra("data") as TrackModel?
        if (trackModel == null) {
            finish()
        }
    }

    override fun setData() {
        trackModel ?: return
        loadComments(trackModel!!.id)
    }

    private fun refreshComments() {
        // Resetting to page 1 makes loadComments insert the track header again.
        baseListView.page = 1
        loadComments(trackModel!!.id)

    }

    override fun onInflaterViewId(): Int {
        return R.layout.activity_track_detail
    }

    private fun loadComments(trackId: String) {
        homeViewModel.commentList(trackId, baseListView.page) {
            if (checkResponse(it)) {
                // A null payload leaves the list and status view unchanged.
                it.data?.data?.let { data ->
                    baseListView.setData(data)
                    // Inserted after setData so the track sits ahead of the page's comments.
                    if (baseListView.page == 1) {
                        // the track itself heads the first page of comments
                        baseListView.items.add(0, trackModel!!)
                        baseListView.adapter.items = baseListView.items
                        baseListView.adapter.notifyDataSetChanged()
                        baseListView.statusView.showContent()
                    }
                }
            } else {
                // Any failed response shows the error view, whatever the page.
                baseListView.statusView.showError()
            }
        }
    }
}
