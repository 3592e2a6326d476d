/*
 * Sends a JSON POST through one shared OkHttp client and hands the reply back on the main thread.
 * request first moves the caller's URL onto the chosen host with rehost, so only the path and
 * query of that URL survive. It then serializes the map with Gson and enqueues the call. OkHttp
 * runs its callbacks on a background thread, so each outcome is posted to a main-looper Handler
 * before onSuccess or onError sees it.
 */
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
 * POSTs a JSON body to the map web service path the caller names (the directions service of
 * RoutePlanner). The host is the setting "footprint.mapapi" (a system property), by default the app's server
 * (the setting "footprint.server"), which answers it; a caller may name another host. The answer text, or the
 * error, reaches the callbacks on the main thread.
 */
class MapApiClient {

    /**
     * The default host is read again on every call and never cached, so a change to either system
     * property applies from the next request.
     */
    fun request(url: String, body: Map<String, Any>, onSuccess: (String) -> Unit, onError: (String) -> Unit,
                host: String = System.getProperty("footprint.mapapi") ?: ApiClientHolder.serverUrl()) {
        val main = Handler(Looper.getMainLooper())
        // An unparseable url or host throws here, from request itself, before any callback can
        // run.
        val target = rehost(url, host)
        val json = Gson().toJson(body).toRequestBody("application/json; charset=utf-8".toMediaType())
        client.newCall(Request.Builder().url(target).post(json).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onError(e.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response even when the body is not read; a non-2xx status yields
                // null text.
                val text = response.use { if (it.isSuccessful) it.body?.string() else null }
                // Example: a 404 reaches onError as "HTTP 404", and a network failure reaches it
                // as the IOException's toString.
                main.post { if (text != null) onSuccess(text) else onError("HTTP " + response.code) }
            }
        })
    }

    companion object {
        private val client = OkHttpClient()
        val instance = MapApiClient()

        /** [url] moved to [host]'s scheme, host and port. */
        fun rehost(url: String, host: String): String {
            // Only the scheme, host and port of host are used. Its path, such as the trailing
            // slash that serverUrl adds, is dropped, and url keeps its own path and query.
            val at = host.toHttpUrl()
            return url.toHttpUrl().newBuilder().scheme(at.scheme).host(at.host).port(at.port).build().toString()
        }
    }
}
