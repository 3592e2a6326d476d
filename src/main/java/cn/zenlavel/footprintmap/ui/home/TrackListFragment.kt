/*
 * Shows a paged list of tracks and ad items, loaded either with an empty user id (recommend) or
 * with the stored user id, depending on the "type" argument. newInstance stores the type in
 * arguments, onBindView reads it and sets up binders, the loading state and paging, and setData
 * observes trackResult and requests page 1. The like and comment listeners change the tapped item
 * and redraw the list before sending the request through the same view model. So the shown counts
 * change whatever the server answers.
 */
package cn.zenlavel.footprintmap.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.AdModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.ui.home.dialog.InputDialog
import cn.zenlavel.footprintmap.ui.home.item.AdViewBinder
import cn.zenlavel.footprintmap.ui.home.item.TrackViewBinder
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.fragment_track_list.*
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * 轨迹列表Fragment，按推荐或当前用户加载
 */
class TrackListFragment : BaseFragment() {

    /**
     * Read by PageLoadListener and setData to choose which user id goes with each track list
     * request.
     */
    private var type: Int = RECOMMEND_TYPE

    private val homeViewModel: HomeViewModel by viewModels()

    companion object {
        const val RECOMMEND_TYPE = 1
        const val USER_TYPE = 2

        // Any int is accepted, and every value other than RECOMMEND_TYPE loads the stored user's
        // tracks.
        fun newInstance(type: Int): TrackListFragment {
            val f = TrackListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            f.arguments = bundle
            return f
        }
    }

    /**
     * 初始化RV
     */
    private fun initRv() {
        // Ads and tracks share one adapter, and each model class is mapped to its own binder.
        baseListView.adapter.register(AdModel::class, AdViewBinder())

        baseListView.adapter.register(TrackModel::class, TrackViewBinder(
            activity,
            LikeClickListener(this),
            CommentClickListener(this)
        ))
        // The observer in setData later either sets the data or switches to the error state.
        baseListView.statusView.showLoading()
        baseListView.setOnLoadMoreListener(PageLoadListener(this))
    }

    /**
     * 点赞事件
     */
    class LikeClickListener(private val fragment: TrackListFragment) : Function2<Int, TrackModel, Unit> {
        /**
         * Toggles the like: is_like 0 becomes 1 and the count rises, and any other value becomes 0
         * and the count falls. For example like_num 5 with is_like 0 gives 6 with is_like 1.
         */
        override fun invoke(position: Int, model: TrackModel) {
            val newIsLike: Int
            if (model.is_like == 0) {
                model.like_num = model.like_num + 1
                newIsLike = 1
            } else {
                model.like_num = model.like_num - 1
                newIsLike = 0
            }
            model.is_like = newIsLike
            // Writes the same model back at the binder's position and redraws every row.
            fragment.baseListView.items[position] = model
            fragment.baseListView.adapter.notifyDataSetChanged()
            // 点赞结果不做处理
            fragment.homeViewModel.like(model.id, model.user_id, newIsLike, { _: BaseResp<String> ->
            })
        }
    }

    /**
     * 评论事件
     */
    class CommentClickListener(private val fragment: TrackListFragment): Function2<Int, TrackModel, Unit> {
        /**
         * The dialog hands the entered text to CommentInputCallback, which keeps the model and
         * position of the tapped row.
         */
        override fun invoke(position: Int, model: TrackModel) {
            XPopup.Builder(fragment.activity)
                .asCustom(
                    InputDialog(fragment.requireActivity(),
                        CommentInputCallback(model, fragment, position)
                    ))
                .show()
        }

        class CommentInputCallback(
            private val model: TrackModel,
            private val fragment: TrackListFragment,
            private val position: Int
        ) : (String) -> Unit {
            override fun invoke(comment: String) {
                // The count is raised before the server replies and is not lowered if the comment
                // fails. CommentResultCallback only runs checkResponse.
                model.comment_num = model.comment_num + 1
                fragment.baseListView.items[position] = model
                fragment.baseListView.adapter.notifyDataSetChanged()
                fragment.homeViewModel.comment(model.id, model.user_id, comment,
                    CommentResultCallback(fragment))
            }

        }

        class CommentResultCallback(private val fragment: TrackListFragment) : (BaseResp<String>) -> Unit {
            override fun invoke(resp: BaseResp<String>) {
                AppUtils.checkResponse(fragment.activity, resp)
            }
        }
    }

    /**
     * RV列表分页监听
     */
    class PageLoadListener(private val fragment: TrackListFragment) : Function1<Int, Unit> {

        /**
         * The page number comes from the list's load-more. Recommend sends an empty user id, and
         * the other type sends the stored one.
         */
        override fun invoke(page: Int) {
            if (fragment.type == RECOMMEND_TYPE) {
                fragment.homeViewModel.getTrackList(page, "")
            } else {
                fragment.homeViewModel.getTrackList(page, BaseStorage.getUserId())
            }
        }
    }

    override fun onBindView(view: View) {
        // newInstance always sets arguments, and a missing key falls back to RECOMMEND_TYPE.
        type = arguments?.getInt("type", RECOMMEND_TYPE)!!
        initRv()
    }

    override fun setData() {
        // Results for the first page and for later pages all arrive through this observer.
        homeViewModel.trackResult.observe(viewLifecycleOwner) { resp: BaseResp<*> ->
            if (AppUtils.checkResponse(activity, resp)) {
                // An unchecked cast. A null body or a null inner list leaves the list as it was.
                val tracks = resp.data as HttpListModel<TrackModel>?
                tracks?.data?.let { baseListView.setData(it) }
            } else {
                baseListView.statusView.showError()
            }
        }

        // Makes the same user id choice as PageLoadListener, for page 1.
        if (type == RECOMMEND_TYPE) {
            homeViewModel.getTrackList(1, "")
        } else {
            homeViewModel.getTrackList(1, BaseStorage.getUserId())
        }
    }

    /**
     * This layout provides the baseListView used through the synthetic import.
     */
    override fun onInflaterViewId(): Int {
        return R.layout.fragment_track_list
    }

}
