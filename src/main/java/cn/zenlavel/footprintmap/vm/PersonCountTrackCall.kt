/*
 * Asks the API service for the CountTrackModel of the given userId. It returns that reply, or a
 * BaseResp built from -1, the exception message and null when the call throws.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun PersonCountTrackCall(userId: String): BaseResp<CountTrackModel> {
    return try {
        // userId is forwarded as given, so an empty string is not rejected here.
        ApiClientHolder.apiService.getPersonCountTrack(userId)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
