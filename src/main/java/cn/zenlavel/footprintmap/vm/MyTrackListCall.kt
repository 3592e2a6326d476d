/*
 * Loads the whole unpaged track list through getMyTrack. It catches any Throwable, so callers
 * receive a BaseResp built from -1 and the message instead.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun MyTrackListCall(): BaseResp<List<TrackModel>> {
    return try {
        ApiClientHolder.apiService.getMyTrack()
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
