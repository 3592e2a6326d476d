/*
 * Searches users by keyword. Errors are logged and returned as code -1 with the exception message
 * and a null list, so callers check the code instead of catching.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.UserModel
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppUtils

class SearchUserRequest(private val keyword: String) {
    suspend operator fun invoke(): BaseResp<List<UserModel>> = try {
        ApiClientHolder.apiService.searchUser(keyword)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
