/*
 * Sends a route update through the shared API service and turns any thrown error into a logged,
 * failed response instead of rethrowing it.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun UpdateMyRouteCall(
    id: String,
    title: String,
    route: String
): BaseResp<Any> {
    return try {
        ApiClientHolder.apiService.updateMyRoute(id, title, route)
    } catch (t: Throwable) {
        AppUtils.log("request error", t.message.toString())
        // Failure gives code -1 and null data; a null message becomes the text "null".
        BaseResp(-1, t.message.toString(), null)
    }
}
