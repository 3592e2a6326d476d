package app.route

import cn.zenlavel.footprintmap.model.RouteModel

/**
 * 路线动画：holds the route handed over to the preview screen
 */
object RouteAnimator {
    private var routeList = ArrayList<RouteModel>()

    fun setRouteList(list: ArrayList<RouteModel>) {
        routeList = list
    }

    fun getRouteList(): ArrayList<RouteModel> = routeList
}
