/*
 * Sends footprint records and files to the remote API and passes each outcome to a caller-supplied
 * callback. Every method launches in viewModelScope, runs the request inside
 * withContext(Dispatchers.IO) and then calls the callback back in the scope's main-thread context,
 * so the callback can touch UI directly. Any Throwable the request throws is logged and turned
 * into a BaseResp with code -1 and the exception message, so the callback is called on both
 * success and failure. No state is shared between calls.
 */
package cn.zenlavel.footprintmap.vm

import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import cn.zenlavel.footprintmap.base.BaseViewModel
import cn.zenlavel.footprintmap.model.AddressModel
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.TrackModel
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.api.ApiClientHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class AddViewModel : BaseViewModel() {

    /**
     * Changes the caller's AddressModel in place before sending, so an object with an empty city
     * and province "X" keeps city "X" afterwards.
     */
    fun addTrack(addressModel: AddressModel, callBack: (BaseResp<Any>) -> Unit) {
        // Fall back to the province when no city is set
        if (TextUtils.isEmpty(addressModel.city)) addressModel.city = addressModel.province
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    // The device field joins brand and model with "--", so brand "A" and model "B"
                    // send "A--B".
                    ApiClientHolder.apiService.addTrack(
                        device = Build.BRAND + "--" + Build.MODEL,
                        addressModel.title,
                        addressModel.content,
                        addressModel.image,
                        addressModel.date,
                        addressModel.is_share,
                        addressModel.nation,
                        addressModel.province,
                        addressModel.city,
                        addressModel.address,
                        addressModel.latitude,
                        addressModel.longitude
                    )
                } catch (e: Throwable) {
                    AppUtils.logError("request error", e.message.toString())
                    // e.message can be null, and toString() then yields the text "null" as both
                    // the log detail and the response message.
                    BaseResp(-1, e.message.toString(), null)
                }
            }
            // Runs after the IO block returns; if the ViewModel is cleared first, the coroutine is
            // cancelled and the callback is never called.
            callBack(result)
        }
    }

    /**
     * The list string is sent unchanged along with the same device label that addTrack builds.
     */
    fun addTracks(list: String, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiClientHolder.apiService.addTracks(
                        device = Build.BRAND + "--" + Build.MODEL,
                        list
                    )
                } catch (e: Throwable) {
                    AppUtils.logError("request error", e.message.toString())
                    BaseResp(-1, e.message.toString(), null)
                }
            }
            callBack(result)
        }
    }

    /**
     * Only id, content, image and is_share are sent, so other TrackModel fields have no effect on
     * this call.
     */
    fun updateTrack(trackModel: TrackModel, callBack: (BaseResp<Any>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiClientHolder.apiService.updateTrack(
                        trackModel.id,
                        trackModel.content,
                        trackModel.image,
                        trackModel.is_share
                    )
                } catch (e: Throwable) {
                    AppUtils.logError("request error", e.message.toString())
                    BaseResp(-1, e.message.toString(), null)
                }
            }
            callBack(result)
        }
    }

    fun upload(filePath: String, callBack: (BaseResp<String>) -> Unit) {
        viewModelScope.launch {
            // File construction does not check that the path exists; a missing file surfaces only
            // when the request is sent, as a code -1 result.
            val file = File(filePath)
            val requestFile: RequestBody =
                file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", filePath, requestFile)
            // OkHttp reads the file only when it writes the body during this call, so the file
            // must still exist then. A failure becomes code -1, as the other requests do.
            val result = withContext(Dispatchers.IO) {
                try {
                    ApiClientHolder.apiService.upload(body)
                } catch (e: Throwable) {
                    AppUtils.logError("request error", e.message.toString())
                    BaseResp(-1, e.message.toString(), null)
                }
            }
            callBack(result)
        }
    }

}
