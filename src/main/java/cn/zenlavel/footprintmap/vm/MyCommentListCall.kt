/*
 * Requests one page of MyCommentModel items wrapped in HttpListModel. Any Throwable from the call
 * is logged and turned into a BaseResp built from -1, the message and null.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun MyCommentListCall(page: Int): BaseResp<HttpListModel<MyCommentModel>> {
    return try {
        // The page number is forwarded unchecked, so zero or negative values go straight to the
        // service.
        ApiClientHolder.apiService.getMyCommentList(page)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
