/*
 * Loads the marker list from the API service and passes the server's reply through unchanged.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class GetMarkerListRequest {
    suspend fun run(): BaseResp<List<MarkerModel>> {
        return try {
            ApiClientHolder.apiService.getMarkerList()
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // Failures become code -1 with a null list rather than an exception, so run never
            // throws.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
