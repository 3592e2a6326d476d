/*
 * Deletes one marker by its integer id through the API service's delMyMarker and returns the
 * response as-is.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class DelMyMarkerCall(val markerId: Int) {

    suspend fun call(): BaseResp<Any> {
        return try {
            ApiClientHolder.apiService.delMyMarker(markerId)
        } catch (e: Throwable) {
            // Errors are logged and come back as a -1 response with null data.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
