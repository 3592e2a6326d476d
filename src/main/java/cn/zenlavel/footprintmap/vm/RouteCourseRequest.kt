/*
 * Fetches the route course list and returns failures as a logged code -1 response instead of
 * throwing them.
 */
package cn.zenlavel.footprintmap.vm

import cn.zenlavel.footprintmap.api.ApiClientHolder
import cn.zenlavel.footprintmap.model.BaseResp
import cn.zenlavel.footprintmap.model.CourseModel
import cn.zenlavel.footprintmap.util.AppUtils

class RouteCourseRequest {
    suspend operator fun invoke() = try {
        ApiClientHolder.apiService.getRouteCourseList()
    } catch (e: Throwable) {
        AppUtils.log("request error", e.message.toString())
        // If the exception has no message, toString turns it into the text "null".
        BaseResp<List<CourseModel>>(-1, e.message.toString(), null)
    }
}
