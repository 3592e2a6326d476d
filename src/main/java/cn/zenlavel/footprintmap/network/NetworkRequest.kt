/*
 * Both calls go through the shared MapApiClient instance, passing the url, body and callbacks on
 * unchanged.
 */
package cn.zenlavel.footprintmap.network

import app.route.MapApiClient
import cn.zenlavel.footprintmap.api.ApiClientHolder

/**
 * POSTs a JSON body to the app's own location service (request, at the app's server: the setting
 * "footprint.server") or to the map web services (requestMapApi, at the setting "footprint.mapapi", as the route
 * planner's); the answer text, or the error, reaches the callbacks on the main thread.
 */
object NetworkRequest {
    fun request(url: String, body: Map<String, Any>, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        MapApiClient.instance.request(url, body, onSuccess, onError, ApiClientHolder.serverUrl())

    /**
     * Differs from request only in leaving out ApiClientHolder.serverUrl(), so the address is
     * whatever MapApiClient resolves without it.
     */
    fun requestMapApi(url: String, body: Map<String, Any>, onSuccess: (String) -> Unit, onError: (String) -> Unit) =
        MapApiClient.instance.request(url, body, onSuccess, onError)
}
