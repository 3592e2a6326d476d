/*
 * Builds the app's Retrofit service once, on first use, against serverUrl(), with an interceptor
 * that stamps the stored token on every request.
 */
package cn.zenlavel.footprintmap.api

import cn.zenlavel.footprintmap.storage.BaseStorage
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client. The server address is the setting "footprint.server" (a system
 * property); every request carries the stored login token in the "token" header.
 */
object ApiClientHolder {

    private const val DEFAULT_SERVER = "http://localhost:8321/"

    /**
     * The lazy block reads the server address once. Later changes to the property reach direct
     * callers of serverUrl() but not this service.
     */
    val apiService: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("token", BaseStorage.getToken() ?: "")
                    .build()
                chain.proceed(request)
            }
            .build()
        Retrofit.Builder()
            .baseUrl(serverUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun serverUrl(): String {
        val url = System.getProperty("footprint.server") ?: DEFAULT_SERVER
        // Retrofit's baseUrl rejects a URL whose path lacks a trailing slash, so one is appended
        // when it is missing.
        return if (url.endsWith("/")) url else "$url/"
    }
}
