/*
 * Fetches the marker list from the shared service and converts any thrown error into a logged code
 * -1 response carrying the error text.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.MarkerModel
import cn.zenlavel.footprintmap.util.AppUtils

class MyMarkerRequest {
    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getMyMarkerList()
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        BaseResp<List<MarkerModel>>(-1, e.message.toString(), null)
    }
}
