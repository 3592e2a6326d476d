package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CommentModel
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class CommentListCall(val trackId: String, val page: Int) {

    suspend fun call(): BaseResp<HttpListModel<CommentModel>> {
        return try {
            // trackId and page go to the service unchanged. Any failure yields code -1 and null
            // list data.
            ApiClientHolder.apiService.commentList(trackId, page)
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
