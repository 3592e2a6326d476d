/*
 * Loads one page of tracks near a given latitude and longitude. It calls getNearbyTracks on
 * Dispatchers.IO and passes the response to a callback on viewModelScope's main dispatcher. Any
 * error is turned into BaseResp(-1, message, null) instead of being thrown.
 */
package cn.zenlavel.footprintmap.vm

import androidx.lifecycle.viewModelScope
import cn.zenlavel.footprintmap.base.BaseViewModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NearyViewModel : BaseViewModel() {
    fun getList(
        latitude: Double,
        longitude: Double,
        page: Int,
        callBack: (BaseResp<HttpListModel<TrackModel>>) -> Unit
    ) {
        viewModelScope.launch {
            // callBack runs once withContext returns, so it gets exactly one response per call,
            // either the real one or the -1 failure, unless the scope is cancelled first.
            callBack(
                withContext(Dispatchers.IO) {
                    try {
                        // Latitude, longitude and page are passed on unchanged. Nothing here
                        // checks their ranges.
                        ApiClientHolder.apiService.getNearbyTracks(latitude, longitude, page)
                    } catch (e: Throwable) {
                        AppUtils.logError("request error", e.message.toString())
                        BaseResp<HttpListModel<TrackModel>>(-1, e.message.toString(), null)
                    }
                }
            )
        }
    }
}
