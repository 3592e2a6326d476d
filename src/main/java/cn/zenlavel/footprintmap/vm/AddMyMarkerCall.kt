/*
 * Sends one marker string to the API service's addMyMarker and returns the service's response
 * unchanged.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class AddMyMarkerCall(private val marker: String) {

    suspend fun call(): BaseResp<Any> {
        return try {
            ApiClientHolder.apiService.addMyMarker(marker)
        } catch (e: Throwable) {
            // Any throwable from the request is logged and becomes a -1 response with null data.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
