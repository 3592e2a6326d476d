package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * des 获取指定用户的足迹统计
 */
class PersonTrackCountRequest(private val userId: String) {
    suspend operator fun invoke(): BaseResp<CountTrackModel> = try {
        // The per-user count; the own count (getTrackCount) is keyed by the stored token.
        ApiClientHolder.apiService.getPersonCountTrack(userId)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
