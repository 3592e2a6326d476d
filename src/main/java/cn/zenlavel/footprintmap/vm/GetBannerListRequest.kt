/*
 * Fetches the banner list from the API service; run holds no state, so one instance can be called
 * repeatedly.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BannerModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class GetBannerListRequest {
    suspend fun run(): BaseResp<List<BannerModel>> {
        return try {
            ApiClientHolder.apiService.getBannerList()
        } catch (e: Throwable) {
            AppUtils.log("request error", e.message.toString())
            // On failure the list is null, not empty, so callers must check the data before using
            // it.
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
