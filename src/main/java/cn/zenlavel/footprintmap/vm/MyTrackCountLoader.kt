/*
 * Runs the own track-count request on the IO dispatcher, so a caller on any thread only has to
 * suspend for the result.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * des 获取我的数据统计数据
 */
class MyTrackCountLoader {
    suspend fun load(): BaseResp<CountTrackModel> = withContext(Dispatchers.IO) {
        MyTrackCountRequest()()
    }
}
