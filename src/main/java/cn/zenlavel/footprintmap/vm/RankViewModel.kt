/*
 * Runs the rank API calls on the IO dispatcher inside viewModelScope and turns any thrown error
 * into a BaseResp with code -1 and the error text, so callers always get a response and never an
 * exception. Submission results go to a callback, and fetched ranks are published through LiveData
 * exposed by getRanks.
 */
package cn.zenlavel.footprintmap.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.zenlavel.footprintmap.base.BaseViewModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.RankModel

import cn.zenlavel.footprintmap.util.AppUtils

import cn.zenlavel.footprintmap.api.ApiClientHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RankViewModel : BaseViewModel() {

    /**
     * Empty until the first getRank finishes; each later call replaces the value.
     */
    private val ranks = MutableLiveData<BaseResp<List<RankModel>>>()

    /**
     * 提交排名
     */
    fun addRank(trackNum: Int, nationNum: Int, provinceNum: Int, cityNum: Int, callBack: (BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            val baseResp = withContext(Dispatchers.IO) {
                try {
                    ApiClientHolder.apiService.addRank(nationNum, provinceNum, cityNum, trackNum)
                } catch (e: Throwable) {
                    AppUtils.log("request error", e.message.toString())
                    BaseResp<String>(-1, e.message.toString(), null)
                }
            }
            // Runs after withContext returns, so the callback executes on the main thread rather
            // than IO.
            callBack(baseResp)
        }
    }

    /**
     * 获取排名
     */
    fun getRank() {
        viewModelScope.launch {
            val baseResp = withContext(Dispatchers.IO) {
                try {
                    ApiClientHolder.apiService.getRank()
                } catch (e: Throwable) {
                    AppUtils.log("request error", e.message.toString())
                    BaseResp<List<RankModel>>(-1, e.message.toString(), null)
                }
            }
            // Direct value assignment works because this line is back on the main thread.
            ranks.value = baseResp
        }
    }

    /**
     * 获取排行榜数据
     */
    fun getRanks(): MutableLiveData<BaseResp<List<RankModel>>> {
        return ranks
    }

}
