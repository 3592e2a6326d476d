/*
 * Builds the agreement and privacy page URLs from the API server address on every call; the
 * context parameters are not used.
 */
package cn.zenlavel.footprintmap.util

import android.content.Context
import cn.zenlavel.footprintmap.api.ApiClientHolder

/**
 * 网页地址：用户协议、隐私政策（与会员说明页同一站点）
 */
object UrlConfig {

    // the pages are served by the app's server (the setting "footprint.server")
    private val WEB_HOST get() = ApiClientHolder.serverUrl() + "zuji/"

    /**
     * The page name is appended directly after the server address and path, with no separator
     * added.
     */
    @JvmStatic
    fun getAgreementUrl(context: Context?): String = WEB_HOST + "agreement.html"

    @JvmStatic
    fun getPrivacyUrl(context: Context?): String = WEB_HOST + "privacy.html"
}
