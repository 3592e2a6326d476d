/*
 * Loads the OnlineDataModel list via getOnlineData. A thrown error is logged under "request error"
 * and returned as a BaseResp built from -1, the message and null.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.OnlineDataModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

suspend fun OnlineDataCall(): BaseResp<List<OnlineDataModel>> {
    return try {
        ApiClientHolder.apiService.getOnlineData()
    } catch (e: Throwable) {
        AppUtils.logError("request error", e.message.toString())
        BaseResp(-1, e.message.toString(), null)
    }
}
