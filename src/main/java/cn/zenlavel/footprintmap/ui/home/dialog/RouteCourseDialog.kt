/*
 * A centered popup that lists CourseModel items through RouteCourseViewBinder, fetched once from
 * HomeViewModel when it opens. The list shows a loading state until the fetch returns, and
 * pull-to-refresh and load-more are both turned off.
 */
package cn.zenlavel.footprintmap.ui.home.dialog

import android.app.Activity
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.CourseModel
import cn.zenlavel.footprintmap.ui.home.item.RouteCourseViewBinder
import cn.zenlavel.footprintmap.vm.HomeViewModel
import com.lxj.xpopup.core.CenterPopupView
import kotlinx.android.synthetic.main.home_route_course_dialog.view.*
import cn.zenlavel.footprintmap.util.AppUtils

class RouteCourseDialog(private val activity: Activity) : CenterPopupView(activity) {
    override fun getImplLayoutId(): Int {
        return R.layout.home_route_course_dialog
    }

    // Sets up the course list and loads its data
    override fun onCreate() {
        super.onCreate()
        // The binder gets the activity rather than the popup's context, since the binder takes an
        // Activity.
        baseListView.adapter.register(CourseModel::class, RouteCourseViewBinder(activity))
        baseListView.statusView.showLoading()
        baseListView.refreshLayout.setEnableRefresh(false)
        baseListView.refreshLayout.setEnableLoadMore(false)
        // On a failed result, or when data is null, setData is never called and the list stays in
        // its loading state.
        HomeViewModel().getRouteCourse {
            if (AppUtils.isSuccess(it)) {
                it.data?.let {
                    baseListView.setData(it)
                }
            }
        }
    }
}
