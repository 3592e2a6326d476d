/*
 * Requests WxPayModel payment data for a route and price with the token through the shared API
 * service, and logs any thrown error.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.WxPayModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun WxPayCall(
    token: String,
    routeId: String,
    price: Int
): BaseResp<WxPayModel> {
    return try {
        ApiClientHolder.apiService.wxPay(token, routeId, price)
    } catch (t: Throwable) {
        AppUtils.log("request error", t.message.toString())
        // Errors come back as a response with code -1, the error text and null data, so callers
        // check the code rather than catch.
        BaseResp(-1, t.message.toString(), null)
    }
}
