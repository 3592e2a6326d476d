package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * Takes token from the caller; momentId, token and type go to the service unchanged.
 */
class LikeRequest(val momentId: String, val token: String, val type: Int) {

    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.like(momentId, token, type)
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<String>(-1, e.message.toString(), null)
    }
}
