/*
 * Posts a comment's content for a track, along with that track's user id, through the API service
 * and returns its string-typed response.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class CommentCall(private val trackId: String, private val trackUserId: String, private val content: String) {

    suspend fun call(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.comment(trackId, trackUserId, content)
        } catch (e: Throwable) {
            // Any throwable is logged and mapped to a -1 response carrying the error text and null
            // data.
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
