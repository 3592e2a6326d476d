/*
 * Lists nearby tracks in a two-column staggered grid whose cells are drawn by
 * NearyPhotoViewBinder. onBindView registers the binder, the load-more listener and the first
 * status view; setData then shows a banner ad and, once the location dialog returns a location,
 * stores it and asks the shared view model for page 1. Later pages reuse that stored location.
 */
package cn.zenlavel.footprintmap.ui.nearby

import android.Manifest
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.base.BaseFragment
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.vm.NearyViewModel

import cn.zenlavel.footprintmap.util.PermissionDialog

import kotlinx.android.synthetic.main.fragment_nearby.*

import cn.zenlavel.footprintmap.util.PermissionUtils

import cn.zenlavel.footprintmap.ad.AdManager

class NearybyFragment : BaseFragment() {
    /**
     * activityViewModels shares this view model with the host activity.
     */
    private val nearyViewModel: NearyViewModel by activityViewModels()
    /**
     * Set only in the location callback; while null, load-more requests nothing.
     */
    private var latLng: AppLatLng? = null
    override fun onInflaterViewId(): Int = R.layout.fragment_nearby

    override fun setData() {
        // The first lambda swaps the given view into adView; the second just empties it.
        AdManager.showBanner(activity, {
            adView?.removeAllViews()
            adView?.addView(it)
        }) {
            adView?.removeAllViews()
        }
        PermissionDialog.show(requireActivity(), "需要你同意获取位置权限，才能查看附近景点") { location ->
            latLng = AppLatLng(location.latitude, location.longitude)
            nearyViewModel.getList(location.latitude, location.longitude, 1) {
                it.data?.data?.let {
                    baseListView.setData(it)
                }
            }
        }
    }

    override fun onBindView(view: View) {
        baseListView.adapter.register(TrackModel::class, NearyPhotoViewBinder(activity))
        baseListView.recyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // it is the page number, passed where setData passes 1.
        baseListView.setOnLoadMoreListener {
            if (latLng != null) {
                nearyViewModel.getList(latLng!!.latitude, latLng!!.longitude, it) {
                    it.data?.data?.let {
                        baseListView.setData(it)
                    }
                }
            }
        }
        baseListView.setEmptyText("您附近暂无旅游景点")
        // Only coarse location is checked here.
        if (PermissionUtils.isGranted(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
            baseListView.statusView.showEmpty()
        } else {
            baseListView.setEmptyText("请同意定位权限")
            baseListView.statusView.showNoPermission()
        }
    }
}
