/*
 * Fetches one page of the given user's tracks. Failures are logged and returned as a BaseResp with
 * code -1, the exception message and a null body rather than thrown.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppUtils

class PersonTrackRequest(private val userId: String, private val page: Int) {
    suspend operator fun invoke(): BaseResp<HttpListModel<TrackModel>> = try {
        // The second argument is fixed at 0, so each instance sets only the page.
        ApiClientHolder.apiService.getPersonTrack(userId, 0, page)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
