package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CommentModel
import cn.zenlavel.footprintmap.model.HttpListModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class CommentListCall(val markerId: String, val lastId: Int) {

    suspend fun call(): BaseResp<HttpListModel<CommentModel>> {
        return try {
            // markerId and lastId go to the service unchanged. Any failure yields code -1 and null
            // list data.
            ApiClientHolder.apiService.commentList(markerId, lastId)
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
