/*
 * Base ViewModel whose apiCall runs a suspending request on the IO dispatcher. Any throwable is
 * turned into a BaseResp with code -1, so callers check the code instead of catching.
 */
package cn.zenlavel.footprintmap.base

import androidx.lifecycle.ViewModel
import cn.zenlavel.footprintmap.model.BaseResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import cn.zenlavel.footprintmap.util.AppUtils

/**
 * ViewModel基类
 */
open class BaseViewModel : ViewModel() {

    /**
     * 协程请求，出错时返回 code 为 -1 的结果
     * @param call 请求体
     * @return 请求结果
     */
    suspend inline fun <T : Any> apiCall(crossinline call: suspend CoroutineScope.() -> BaseResp<T>): BaseResp<T> {
        // withContext suspends the caller until the block finishes and returns its result.
        return withContext(Dispatchers.IO) {
            try {
                call()
            } catch (e: Throwable) {
                AppUtils.log("request error", e.message.toString())
                // A throwable with a null message gives the text "null" here.
                BaseResp(-1, e.message.toString(), null)
            }
        }
    }
}
