/*
 * Deletes the track with the given id through the API service and returns the server's reply.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class DelTrackRequest(private val trackId: String) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.delTrack(trackId)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // Any thrown error is logged, then reported as code -1 with null data.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
