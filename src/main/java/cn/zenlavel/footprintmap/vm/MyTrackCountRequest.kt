/*
 * Fetches the own track count using the stored token. Any thrown error is logged and returned as a
 * BaseResp with code -1 and a null body instead of escaping.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * des 获取我的足迹统计
 */
class MyTrackCountRequest {
    suspend operator fun invoke(): BaseResp<CountTrackModel> = try {
        // When no token is stored, !! throws here, and the catch below turns that into code -1.
        val token = BaseStorage.getToken()!!
        ApiClientHolder.apiService.getTrackCount(token)
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
