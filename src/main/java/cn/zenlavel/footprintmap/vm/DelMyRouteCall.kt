/*
 * Deletes one route, identified by a string id, through the API service's delMyRoute and returns
 * the service's response.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class DelMyRouteCall(private val routeId: String) {

    suspend fun call(): BaseResp<Any> {
        return try {
            ApiClientHolder.apiService.delMyRoute(routeId)
        } catch (e: Throwable) {
            // Any throwable becomes a -1 response holding its message text and null data.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
