/*
 * Fetches the ranking list in one call. Any thrown error is logged and returned as a BaseResp with
 * code -1 and a null list.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.RankModel
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * des 排行榜请求
 */
class RankListRequest {
    suspend operator fun invoke(): BaseResp<List<RankModel>> = try {
        ApiClientHolder.apiService.getRankList()
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
