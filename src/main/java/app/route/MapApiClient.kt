package app.route

import android.os.Handler
import android.os.Looper
import cn.zenlavel.footprintmap.api.ApiClientHolder
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.IOException

/**
 * 地图服务请求：把 JSON 请求体 POST 到调用方给出的地图服务路径（RoutePlanner 的路线服务）。主机取设置
 * "footprint.mapapi"（系统属性），默认为应答它的应用服务器（设置 "footprint.server"）；调用方也可指定别的主机。
 * 应答文本或错误在主线程回调。
 */
class MapApiClient {

    fun request(url: String, body: Map<String, Any>, onSuccess: (String) -> Unit, onError: (String) -> Unit,
                host: String = System.getProperty("footprint.mapapi") ?: ApiClientHolder.serverUrl()) {
        val main = Handler(Looper.getMainLooper())
        val host = host.toHttpUrl()
        val target = url.toHttpUrl().newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        val json = Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())
        client.newCall(Request.Builder().url(target).post(json).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = response.use { if (it.isSuccessful) it.body?.string() else null }
                main.post { if (text != null) onSuccess(text) else onError("HTTP " + response.code) }
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
        val instance = MapApiClient()
    }
}
