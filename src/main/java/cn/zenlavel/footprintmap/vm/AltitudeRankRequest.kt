/*
 * Fetches the altitude rank list from the shared API service and turns any thrown error into a
 * logged response with code -1 and null data.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.util.AppUtils

class AltitudeRankRequest {
    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getAltitudeRankList()
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<List<AltitudeModel>>(-1, e.message.toString(), null)
    }
}
