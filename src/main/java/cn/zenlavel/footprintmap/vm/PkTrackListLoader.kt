/*
 * Starts the own and the other user's count loads concurrently and hands both results to a single
 * callback once both have finished.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CountTrackModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PkTrackListLoader(
    private val callback: (BaseResp<CountTrackModel>, BaseResp<CountTrackModel>) -> Unit,
    private val userId: String
) {

    suspend fun load() {
        // coroutineScope does not return until both children are done. Each request catches its
        // own errors, so a failure reaches the callback as a code -1 BaseResp rather than as an
        // exception.
        coroutineScope {
            val myModel = async {
                MyTrackCountLoader().load()
            }
            val personModel = async {
                PersonTrackCountLoader(userId).load()
            }
            // the other user's result is passed first, then the own one
            callback(personModel.await(), myModel.await())
        }
    }
}
