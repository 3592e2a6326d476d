/*
 * Queries the API service for unread message data and returns it wrapped as the server sent it.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.UnReadModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class GetMessageUnReadRequest {
    suspend fun run(): BaseResp<UnReadModel> {
        return try {
            ApiClientHolder.apiService.getMessageUnRead()
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // On any error the model is null and the code is -1, with the message text kept.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
