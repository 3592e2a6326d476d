/*
 * Sends a profile update of name, avatar and gender to the API service in that argument order and
 * returns the server's reply.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class UpdateUserInfoRequest(
    private val name: String,
    private val avatar: String,
    private val gender: Int
) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.updateUserInfo(name, avatar, gender)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // The error path matches the other request classes: log first, then code -1 with null
            // data.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
