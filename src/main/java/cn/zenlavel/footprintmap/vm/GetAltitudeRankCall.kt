/*
 * Fetches an altitude rank from the API service by combining the stored user id, name and avatar
 * with the given altitude and address.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.AltitudeModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder

class GetAltitudeRankCall(val altitude: Double, val address: String) {

    suspend fun call(): BaseResp<AltitudeModel> {
        return try {
            // A null stored value makes !! throw before any request is sent, so the catch below
            // returns -1.
            val userId = BaseStorage.getUserId()!!
            val name = BaseStorage.getUserName()!!
            val avatar = BaseStorage.getAvatar()!!
            ApiClientHolder.apiService.getAltitudeRank(userId, name, avatar, altitude, address)
        } catch (e: Throwable) {
            AppUtils.logError("request error", e.message.toString())
            BaseResp(-1, e.message.toString(), null)
        }
    }
}
