package cn.zenlavel.footprintmap.ext

import cn.zenlavel.footprintmap.model.BaseResp

/**
 * The server answers code 200 on success; request failures are turned into code -1.
 */
fun BaseResp<*>.isSuccess(): Boolean = code == 200
