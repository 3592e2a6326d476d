package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * page and userId are fixed per instance, so fetching another page needs a new request.
 */
class TrackListRequest(val page: Int, val userId: String) {

    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getTrackList(page, userId)
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<HttpListModel<TrackModel>>(-1, e.message.toString(), null)
    }
}
