/*
 * Asks the API service to bind the given wxAccount and hands back the server's reply as it
 * arrives.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class BindAccountWxRequest(private val wxAccount: String) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.bindAccountWx(wxAccount)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // Errors never propagate: callers get code -1, the error message and null data.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
