/*
 * Downloads a model file into the app's private model directory, unpacking zip archives there, and
 * reports success or failure on the main thread. The saved file name comes from the url as given,
 * while the request goes to the rehosted address.
 */
package cn.zenlavel.footprintmap.helper

import android.os.Handler
import android.os.Looper
import app.route.MapApiClient
import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.util.AppContextHolder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

/**
 * 模型下载：把模型文件或模型 zip 包下载到模型目录，zip 包在那里解压
 */
object ModelDownloader {
    fun getSaveDir(): String = AppContextHolder.get().filesDir.absolutePath + "/model/"

    /** Fetches [url] from the app's server (the setting "footprint.server"), whatever host it names; the callbacks run on the main thread. */
    fun download(url: String, onDone: () -> Unit, onFail: (String) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        OkHttpClient().newCall(Request.Builder().url(MapApiClient.rehost(url, ApiClientHolder.serverUrl())).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { onFail(e.message.toString()) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        // A non-2xx answer becomes an IOException, so onFail gets text such as
                        // "HTTP 404".
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        val dir = File(getSaveDir()).apply { mkdirs() }
                        // Everything after the last slash names the file, including any query
                        // string, and that same text decides the zip check.
                        val name = url.substringAfterLast('/')
                        if (name.endsWith(".zip")) {
                            // Directory entries are skipped and only each entry's final name is
                            // kept, so all files land flat in the model directory and a later
                            // entry with the same name overwrites an earlier one.
                            ZipInputStream(it.body!!.byteStream()).use { zip ->
                                generateSequence { zip.nextEntry }.filter { entry -> !entry.isDirectory }.forEach { entry ->
                                    File(dir, File(entry.name).name).outputStream().use { out -> zip.copyTo(out) }
                                }
                            }
                        } else {
                            File(dir, name).outputStream().use { out -> it.body!!.byteStream().copyTo(out) }
                        }
                    }
                    main.post(onDone)
                } catch (e: IOException) {
                    main.post { onFail(e.message.toString()) }
                }
            }
        })
    }
}
