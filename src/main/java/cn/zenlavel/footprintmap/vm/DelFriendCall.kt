/*
 * Asks the API service to remove the friend link between the stored current user id and the given
 * friend id, returning the service's response.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class DelFriendCall(val friendId: String) {

    suspend fun call(): BaseResp<String> {
        return try {
            // If no user id is stored, !! throws before any request is sent, and the catch below
            // turns that into a -1 response.
            val userId = BaseStorage.getUserId()!!
            ApiClientHolder.apiService.delFriend(userId, friendId)
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
