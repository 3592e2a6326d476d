/*
 * Submits feedback content plus contact details through the API service and returns the reply as
 * is.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class FeedbackRequest(private val content: String, private val contact: String) {
    suspend fun run(): BaseResp<String> {
        return try {
            ApiClientHolder.apiService.feedback(content, contact)
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // If the error has no message, both the log entry and the result carry the text
            // "null".
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
