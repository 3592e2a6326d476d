/*
 * Requests one page of the like list, which reuses the MyCommentModel type. Failures are logged
 * and returned as a BaseResp built from -1, the message and null.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.model.MyCommentModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun MyLikeListCall(page: Int): BaseResp<HttpListModel<MyCommentModel>> {
    return try {
        // The page number is passed through as given, with no range check here.
        ApiClientHolder.apiService.getMyLikeList(page)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
