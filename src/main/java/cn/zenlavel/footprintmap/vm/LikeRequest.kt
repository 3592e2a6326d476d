/*
 * Sends a like call for one track using the constructor values; a thrown error is logged and
 * returned as a code -1 response with null data.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * trackId, trackUserId and status go to the service unchanged.
 */
class LikeRequest(val trackId: String, val trackUserId: String, val status: Int) {

    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.like(trackId, trackUserId, status)
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<String>(-1, e.message.toString(), null)
    }
}
