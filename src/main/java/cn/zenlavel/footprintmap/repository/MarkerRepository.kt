/*
 * Forwards the marker screen's server calls unchanged: uploads go through AddViewModel, and the
 * marker list calls through HomeViewModel.
 */
package cn.zenlavel.footprintmap.repository

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.vm.AddViewModel
import cn.zenlavel.footprintmap.vm.HomeViewModel

/**
 * 标记设置的服务器调用：上传图片和我的标记（列表、添加、删除），经由发起这些调用的 ViewModel。
 */
class MarkerRepository {
    /**
     * Both view models are constructed directly, not through a ViewModelProvider, so they belong
     * to this repository and no lifecycle owner clears them.
     */
    private val homeViewModel = HomeViewModel()
    private val addViewModel = AddViewModel()

    fun uploadFile(path: String, callback: (BaseResp<String>) -> Unit) = addViewModel.upload(path, callback)

    fun addMarker(url: String, callback: (BaseResp<Any>) -> Unit) = homeViewModel.addMyMarker(url, callback)

    fun getMyMarkerList(callback: (BaseResp<List<MarkerModel>>) -> Unit) = homeViewModel.getMyMarker(callback)

    fun deleteMarker(id: Int, callback: (BaseResp<Any>) -> Unit) = homeViewModel.delMyMarker(id, callback)
}
