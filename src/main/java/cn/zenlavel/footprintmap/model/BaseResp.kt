package cn.zenlavel.footprintmap.model

/**
 * The server's answer: code 200 is success (see ext/RespExt.kt); data is null on failure.
 */
data class BaseResp<out T>(
    val code: Int,
    val msg: String,
    val data: T?
)
