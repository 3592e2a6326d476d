/*
 * Asks the API service to bind the given QQ account and returns the server's reply unchanged when
 * the call succeeds.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class BindAccountQqRequest(private val qqAccount: String) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.bindAccountQq(qqAccount)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // On failure the code is -1 and the data null; a missing message becomes the text
            // "null".
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
