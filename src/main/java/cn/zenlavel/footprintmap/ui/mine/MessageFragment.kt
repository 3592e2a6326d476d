/*
 * Shows one list of MyCommentModel items: likes when the type argument is 0, comments otherwise.
 * setData observes the live data for that type and asks the shared MainViewModel for page 1, and
 * the list's load-more listener requests later pages. Tapping an item opens TrackDetailActivity
 * with its track. If the item is unread, the tap also asks the view model to mark it read.
 */
package cn.zenlavel.footprintmap.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.ui.home.TrackDetailActivity
import cn.zenlavel.footprintmap.ui.mine.item.MyCommentListViewBinder
import cn.zenlavel.footprintmap.view.BaseListView
import cn.zenlavel.footprintmap.vm.MainViewModel
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * 点赞、评论消息页
 */
class MessageFragment : BaseFragment() {

    /**
     * The view model is scoped to the host activity, so the like and comment tabs share one
     * MainViewModel, and each tab observes only its own live data.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * 0：点赞
     * 1：评论
     */
    private var type = 0

    companion object {

        /**
         * The type goes into the arguments bundle under "type", so it survives when the fragment
         * is recreated, and onLayoutBefore reads it back.
         */
        fun newInstance(type: Int): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onBindView(view: View) {

        requireView().findViewById<BaseListView>(R.id.baseListView).adapter.register(
            MyCommentModel::class.java,
            MyCommentListViewBinder(activity, type) {

                // An item without a track skips navigation but can still be marked read below.
                it.track?.let { track ->
                    val intent =
                        Intent(activity, TrackDetailActivity::class.java)
                    val bundle = Bundle()
                    // The track travels as a Serializable extra under the key "data".
                    bundle.putSerializable("data", track)
                    intent.putExtras(bundle)
                    requireActivity().startActivity(intent)

                }

                // Only unread items are marked read. The tab type picks the like or the
                // comment.
                if (it.is_read == 0) {
                    if (type == 0) {
                        mainViewModel.setLikeRead(it.id)
                    } else {
                        mainViewModel.setCommentRead(it.id)
                    }
                }

            })
        // The loading state is shown before the first request in setData, and a failed response
        // later replaces it with showError.
        requireView().findViewById<BaseListView>(R.id.baseListView).statusView.showLoading()
        // The listener passes its argument straight to the same request that setData starts with
        // page 1.
        requireView().findViewById<BaseListView>(R.id.baseListView).setOnLoadMoreListener {
            if (type == 0) {
                mainViewModel.getMyLikeList(it)
            } else {
                mainViewModel.getMyCommentList(it)
            }
        }
    }


    override fun onLayoutBefore() {
        // When the bundle lacks the key, type falls back to 0, the likes list.
        type = arguments?.getInt("type", 0)!!
    }


    override fun onInflaterViewId() = R.layout.mine_message_fragment

    override fun setData() {
        if (type == 0) {
            mainViewModel.myLikeLiveData.observe(viewLifecycleOwner) {
                // If the check fails, the error state is shown. A successful response whose data
                // is null leaves the list as it was.
                if (AppUtils.checkResponse(activity, it)) {
                    it.data?.data?.let { list ->
                        requireView().findViewById<BaseListView>(R.id.baseListView).setData(list)
                    }
                } else {
                    requireView().findViewById<BaseListView>(R.id.baseListView).statusView.showError()
                }
            }
        } else {
            mainViewModel.myCommentLiveData.observe(viewLifecycleOwner) {
                if (AppUtils.checkResponse(activity, it)) {
                    it.data?.data?.let { list ->
                        requireView().findViewById<BaseListView>(R.id.baseListView).setData(list)
                    }
                } else {
                    requireView().findViewById<BaseListView>(R.id.baseListView).statusView.showError()
                }
            }

        }

        // Page 1 is requested only after the observer is attached.
        if (type == 0) {
            mainViewModel.getMyLikeList(1)
        } else {
            mainViewModel.getMyCommentList(1)
        }

    }

}
