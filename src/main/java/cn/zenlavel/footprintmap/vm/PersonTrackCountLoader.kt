/*
 * Works like the own-count loader but for the given userId, running the per-user request on the IO
 * dispatcher.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PersonTrackCountLoader(private val userId: String) {
    suspend fun load(): BaseResp<CountTrackModel> = withContext(Dispatchers.IO) {
        PersonTrackCountRequest(userId)()
    }
}
