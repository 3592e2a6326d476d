/*
 * Passes a unionId and an oldId to the API service's updateWxId call and returns its reply.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class UpdateWxIdRequest(private val unionId: String, private val oldId: String) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.updateWxId(unionId, oldId)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // Any error yields code -1 carrying the message text and no data.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
