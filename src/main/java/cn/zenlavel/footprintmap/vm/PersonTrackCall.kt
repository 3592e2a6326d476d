/*
 * Loads the TrackModel list for one userId through getPersonTrack. If the request throws, it falls
 * back to a logged BaseResp built from -1.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun PersonTrackCall(userId: String): BaseResp<List<TrackModel>> {
    return try {
        // The second argument is fixed at 1, so callers cannot choose it.
        ApiClientHolder.apiService.getPersonTrack(userId, 1)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
