/*
 * Paged form of the track list call: fetches one page of TrackModel items inside HttpListModel. It
 * uses the same catch, log and return path on failure.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun MyTrackPageCall(page: Int): BaseResp<HttpListModel<TrackModel>> {
    return try {
        // The page number is forwarded as given and is not validated here.
        ApiClientHolder.apiService.getMyTrackPage(page)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
