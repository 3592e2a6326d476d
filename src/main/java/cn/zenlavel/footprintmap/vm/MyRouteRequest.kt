/*
 * Fetches the route list; because try is an expression, invoke returns either the service's
 * response or a code -1 response with null data.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MyRouteModel
import cn.zenlavel.footprintmap.util.AppUtils

class MyRouteRequest {
    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getMyRouteList()
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<List<MyRouteModel>>(-1, e.message.toString(), null)
    }
}
