/*
 * Posts a route and its title through the API service's addMyRoute, passing both strings
 * unchanged, and returns the service's response.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class AddMyRouteCall(private val title: String, private val route: String) {

    suspend fun call(): BaseResp<Any> {
        return try {
            ApiClientHolder.apiService.addMyRoute(title, route)
        } catch (e: Throwable) {
            // If the exception has no message, toString() yields the text "null", which is both
            // logged and returned.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
