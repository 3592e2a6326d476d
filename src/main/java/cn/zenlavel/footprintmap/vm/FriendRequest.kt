/*
 * Fetches the friend list with the stored token and returns any failure as a logged response with
 * code -1.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.FriendModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.AppUtils

class FriendRequest {

    suspend operator fun invoke() = try {
        // A missing token makes !! throw inside the try, so it ends in the same -1 response.
        ApiClientHolder.apiService.getFriendList(BaseStorage.getToken()!!)
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<List<FriendModel>>(-1, e.message.toString(), null)
    }
}
