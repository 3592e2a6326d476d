/*
 * Fetches the model list through the shared API service, so a thrown request failure reaches the
 * caller as a BaseResp instead of an exception.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.ModelModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun ModelListCall(): BaseResp<List<ModelModel>> {
    return try {
        ApiClientHolder.apiService.getModelList()
    } catch (e: Throwable) {
        // A null exception message becomes the text "null" through toString, both in the log and
        // in the reply.
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
