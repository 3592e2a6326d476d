/*
 * Receives the online-data response requested after privacy consent and passes its data list to
 * OnlineDataUtil.saveData without checking the response status.
 */
package cn.zenlavel.footprintmap.ui.login

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.OnlineDataModel
import cn.zenlavel.footprintmap.utils.OnlineDataUtil

/**
 * description ：在线数据请求回调
 */

object OnlineDataCallback : (BaseResp<List<OnlineDataModel>>) -> Unit {

    override fun invoke(response: BaseResp<List<OnlineDataModel>>) {
        saveOnlineData(response)
    }

    private fun saveOnlineData(response: BaseResp<List<OnlineDataModel>>) {
        OnlineDataUtil.saveData(response.data)
    }
}
