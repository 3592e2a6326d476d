/*
 * The fields of a WxPay request, each held as a string, ending with its sign.
 */
package cn.zenlavel.footprintmap.model

data class WxPayModel(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val packagestr: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String
)
