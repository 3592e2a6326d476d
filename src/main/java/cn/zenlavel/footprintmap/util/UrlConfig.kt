package cn.zenlavel.footprintmap.util

import android.content.Context

/**
 * 网页地址：用户协议、隐私政策（与会员说明页同一站点）
 */
object UrlConfig {

    private const val WEB_HOST = "https://www.footprint-app.example/zuji/"

    @JvmStatic
    fun getAgreementUrl(context: Context?): String = WEB_HOST + "agreement.html"

    @JvmStatic
    fun getPrivacyUrl(context: Context?): String = WEB_HOST + "privacy.html"
}
