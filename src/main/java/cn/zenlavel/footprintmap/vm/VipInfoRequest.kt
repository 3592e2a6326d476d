/*
 * Fetches the vip info list; callers invoke an instance like a function and get code -1 with null
 * data on failure.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.VipInfoModel
import cn.zenlavel.footprintmap.util.AppUtils

class VipInfoRequest {
    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getVipInfo()
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<List<VipInfoModel>>(-1, e.message.toString(), null)
    }
}
