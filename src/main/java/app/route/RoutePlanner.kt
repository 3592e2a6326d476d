/*
 * Turns a list of route waypoints into a denser drawable route and a total distance. planRoute
 * walks the list one segment at a time: a segment typed "line" adds the straight distance to the
 * next point, and any other segment calls requestRoute, which asks the walking or driving route
 * service for a polyline and falls back to a straight segment on any failure.
 * planRouteWithProgress wraps this behind a confirm popup and a loading popup, and filterAndFinish
 * then thins out crowded route points and delivers the list on the main thread. reduceRoutePoints,
 * simplifyRoute and perpendicularDistance form a separate Douglas-Peucker simplifier that works in
 * raw latitude/longitude degrees.
 */
package app.route

import android.app.Activity
import android.os.Handler
import android.os.Looper
import cn.zenlavel.footprintmap.R
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.RouteModel
import com.huawei.hms.maps.common.util.DistanceCalculator
import com.huawei.hms.maps.model.LatLng
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import org.json.JSONObject
import cn.zenlavel.footprintmap.popup.RouteConfirmPopup
import cn.zenlavel.footprintmap.util.AppUtils
import cn.zenlavel.footprintmap.util.DistanceUtils

class RoutePlanner {

    /**
     * 逐段规划路线：非直线段请求路线服务获取路点，直线段按两点距离累计。
     * 全部处理完成后回调新路点列表与总距离。
     *
     * @param list 需要规划路线的原始路点列表
     * @param callback 路径规划结果回调
     */
    fun planRoute(
        list: List<RouteModel>,
        callback: (ArrayList<RouteModel>, Double) -> Unit
    ) {
        // These three variables are shared by the nested processSegment across async callbacks:
        // each segment appends its points to new_routeList and its distance to totalDistance, and
        // i is the index of the point whose outgoing segment comes next.
        val new_routeList = arrayListOf<RouteModel>()
        var totalDistance = 0.0
        var i = 0

        // Handles exactly one point per call and then calls itself again, either directly or from
        // the route-service callback, so segments run strictly in order with one request in
        // flight. Example: [A line, B walking, C] adds A and the A-B straight distance, then
        // requests B-C and adds B, its polyline points and the returned distance, then adds C with
        // no distance, and only then fires the callback. An empty list calls back at once with an
        // empty list and 0.0.
        fun processSegment() {
            // This is the single exit, so the callback runs once, after the last point has been
            // handled.
            if (i >= list.size) {
                callback(new_routeList, totalDistance)
                return
            }
            val start = list[i]


            // The last point has no outgoing segment, so it is copied as is whatever its type; a
            // "line" point is also copied directly because no service call is needed.
            if (start.type == "line" || i == list.size - 1) {
                new_routeList.add(start)
                if (start.type == "line" && i != list.size - 1) {
                    val end = list[i + 1]
                    val start_latlng = AppLatLng(start.lat, start.lng)
                    val end_latlng = AppLatLng(end.lat, end.lng)
                    val distance = DistanceUtils.distance(start_latlng, end_latlng)
                    totalDistance += distance
                }
                // Straight segments recurse synchronously, so a long run of "line" points deepens
                // the call stack by one frame per point.
                i += 1
                processSegment()
                return
            }

            // Any type other than "line" goes to the route service; "walking" picks the walking
            // endpoint and every other type picks driving.
            val end = list[i + 1]
            // The returned list starts with start itself and stops before end, because end is
            // added when its own turn comes.
            requestRoute(start, end, start.type == "walking") { routeList, distance ->
                new_routeList.addAll(routeList)
                totalDistance += distance
                i += 1
                processSegment()
            }
        }

        processSegment()
    }

    /**
     * 请求路线服务规划两点间的路线，失败时以起点和两点直线距离回调。
     *
     * @param start 起点
     * @param end 终点
     * @param isWalking 是否为步行路线，否则为驾车路线
     * @param callback 回调该段路点（含起点）与距离
     */
    fun requestRoute(
        start: RouteModel,
        end: RouteModel,
        isWalking: Boolean,
        callback: (ArrayList<RouteModel>, Double) -> Unit
    ) {
        val url =
            if (isWalking) {
                "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/walking"
            } else {
                "https://mapapi.cloud.huawei.com/mapApi/v1/routeService/driving"
            }
        val body =
            mapOf(
                "origin" to mapOf("lat" to start.lat, "lng" to start.lng),
                "destination" to mapOf("lat" to end.lat, "lng" to end.lng)
            )
        // Both the success handler and the error handler end in exactly one call of callback, so
        // planRoute always moves on to the next segment.
        MapApiClient.instance.request(url, body, { data ->
            try {
                val json = JSONObject(data)
                val returnCode = json.optString("returnCode")
                // Only returnCode "0" counts as success; any other code, missing routes or paths,
                // or a parse exception falls back to start alone plus the straight start-end
                // distance.
                if (returnCode == "0") {
                    val routesArr = json.optJSONArray("routes")
                    if (routesArr != null && routesArr.length() > 0) {
                        val firstRoute = routesArr.optJSONObject(0)
                        val paths = firstRoute?.optJSONArray("paths")
                        if (paths != null && paths.length() > 0) {
                            val path = paths.optJSONObject(0)
                            // Only the first path of the first route is used; its distance field,
                            // 0.0 when absent, becomes the segment distance rather than a sum over
                            // the points.
                            val distance = path?.optDouble("distance", 0.0) ?: 0.0
                            val steps = path.optJSONArray("steps")
                            // The result begins with start, and polyline points are appended in
                            // step order and then point order.
                            val result = arrayListOf(start)
                            if (steps != null) {
                                for (j in 0 until steps.length()) {
                                    val step = steps.optJSONObject(j)
                                    val polyline = step?.optJSONArray("polyline")
                                    if (polyline != null) {
                                        for (k in 0 until polyline.length()) {
                                            val point = polyline.optJSONObject(k)
                                            if (point != null) {
                                                // A point missing lat or lng gets 0.0 for that
                                                // coordinate.
                                                val lat = point.optDouble("lat", 0.0)
                                                val lng = point.optDouble("lng", 0.0)
                                                // Added points carry empty strings in the other text
                                                // fields and inherit start.is3D, so a segment's 3D
                                                // setting follows its start point.
                                                result.add(
                                                    RouteModel(
                                                        lat,
                                                        lng,
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        "",
                                                        start.is3D,
                                                        "",
                                                        false,
                                                        "",
                                                        true
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            callback(result, distance)
                        } else {
                            callback(
                                arrayListOf(start),
                                DistanceUtils.distance(
                                    AppLatLng(start.lat, start.lng),
                                    AppLatLng(end.lat, end.lng)
                                )
                            )
                        }
                    } else {
                        callback(
                            arrayListOf(start),
                            DistanceUtils.distance(AppLatLng(start.lat, start.lng), AppLatLng(end.lat, end.lng))
                        )
                    }
                } else {
                    callback(
                        arrayListOf(start),
                        DistanceUtils.distance(AppLatLng(start.lat, start.lng), AppLatLng(end.lat, end.lng))
                    )
                }
            } catch (e: Exception) {
                callback(
                    arrayListOf(start),
                    DistanceUtils.distance(AppLatLng(start.lat, start.lng), AppLatLng(end.lat, end.lng))
                )
            }
        }, { error ->
            callback(
                arrayListOf(start),
                DistanceUtils.distance(AppLatLng(start.lat, start.lng), AppLatLng(end.lat, end.lng))
            )
        })
    }


    /**
     * 规划路线（带加载进度弹窗）。
     * 先显示路线弹窗，其回调中显示加载弹窗并规划路线，过滤过于密集的路点后在主线程返回结果。
     *
     * @param activity 用于弹窗的页面Activity
     * @param list 需要规划路线的原始路点列表
     * @param callback 路径规划结果回调
     */
    fun planRouteWithProgress(
        activity: Activity,
        list: ArrayList<RouteModel>,
        callback: ResultCallback
    ) {
        // Planning only starts when the confirm popup invokes its lambda, which hands this planner
        // and the same list to showLoadingAndRoute.
        XPopup.Builder(activity)
            .asCustom(RouteConfirmPopup(activity, list) { showLoadingAndRoute(activity, this, list, callback) })
            .show()
    }


    /**
     * 使用Douglas-Peucker算法简化路点，二分查找公差，使简化后的点数恰好为50
     *
     * @param points 原始位置点列表
     * @return 不超过50个点
     */
    fun reduceRoutePoints(points: ArrayList<RouteModel>): ArrayList<RouteModel> {
        // Lists of 50 or fewer points are returned as the same instance, not a copy.
        if (points.size <= 50) return points // 不需要抽稀

        // Bisects tolerance in raw lat/lng units, from [0, 1] widened until the top gives 50 or
        // fewer points. The loop exits when the simplified size is exactly 50, or when the range
        // no longer narrows; result then holds the largest simplification under 50.
        var low = 0.0
        var high = 1.0
        // Doubling high until simplification leaves at most 50 points makes the upper bound valid;
        // for example, if tolerance 1.0 leaves 120 points, 2.0 is tried next, then 4.0, and so on.
        var result = simplifyRoute(points, high)
        while (result.size > 50) {
            high *= 2
            result = simplifyRoute(points, high)
        }
        var tolerance = (low + high) / 2

        while (true) {
            tolerance = (low + high) / 2
            // The range no longer narrows: no tolerance gives exactly 50
            if (tolerance <= low || tolerance >= high) break
            val simplifiedPoints = simplifyRoute(points, tolerance)

            AppUtils.log("-----====${simplifiedPoints.size}")

            if (simplifiedPoints.size > 50) {
                // 点数超过50，增加公差范围继续查找
                low = tolerance
            } else if (simplifiedPoints.size < 50) {
                // 点数少于50，尝试减少公差范围继续查找
                high = tolerance
                // The copy keeps result apart from later iterations, and result only ever holds a
                // list of at most 50 points.
                result = ArrayList(simplifiedPoints)
            } else {
                // 找到了点数恰好为50的公差
                result = ArrayList(simplifiedPoints)
                break
            }
        }
        // Because the widening loop sets result first, the returned list never exceeds 50 points,
        // even when no tolerance hits exactly 50.
        return result
    }

    /**
     * 使用Douglas-Peucker算法递归简化一组位置点
     *
     * @param points 原始位置点列表
     * @param tolerance 公差，决定简化的程度
     * @return 简化后的位置点列表
     */
    fun simplifyRoute(points: ArrayList<RouteModel>, tolerance: Double): ArrayList<RouteModel> {
        // Two or fewer points cannot be simplified, so the same list is returned.
        if (points.size <= 2) return points

        // 找到离直线最远的点
        var maxDistance = 0.0
        var index = 0
        val end = points.size - 1

        // Only interior points are measured against the chord from the first point to the last;
        // index stays 0 if no point is strictly farther than 0.
        for (i in 1 until end) {
            val distance = perpendicularDistance(points[i], points[0], points[end])
            if (distance > maxDistance) {
                index = i
                maxDistance = distance
            }
        }

        // 如果最远点的距离大于容差值，递归简化每一部分
        if (maxDistance > tolerance) {
            // The farthest point ends the left part and starts the right part; for P0..P4 with P2
            // farthest, left is P0..P2 and right is P2..P4.
            val leftPoints = ArrayList(points.subList(0, index + 1))
            val rightPoints = ArrayList(points.subList(index, points.size))

            // 递归处理左右部分
            val leftSimplified = simplifyRoute(leftPoints, tolerance)
            val rightSimplified = simplifyRoute(rightPoints, tolerance)

            // 合并结果
            val result = ArrayList<RouteModel>()
            // Dropping the last point of the left part keeps P2 only once, so the merge is the
            // left part without P2 followed by the right part starting at P2.
            result.addAll(leftSimplified.subList(0, leftSimplified.size - 1))  // 去掉最后一个点，避免重复
            result.addAll(rightSimplified)

            return result
        } else {
            // 如果最远点的距离小于容差值，返回两端点
            return arrayListOf(points[0], points[end])
        }
    }

    /**
     * 计算点到一条直线的垂直距离
     *
     * @param point 要计算的点
     * @param lineStart 直线起点
     * @param lineEnd 直线终点
     * @return 点到直线的垂直距离
     */
    fun perpendicularDistance(point: RouteModel, lineStart: RouteModel, lineEnd: RouteModel): Double {
        // Latitude is treated as x and longitude as y on a flat plane, so the result is in degrees
        // and not a ground distance.
        val x0 = point.lat
        val y0 = point.lng
        val x1 = lineStart.lat
        val y1 = lineStart.lng
        val x2 = lineEnd.lat
        val y2 = lineEnd.lng

        // The numerator is twice the triangle area and the denominator is the chord length; for
        // example, the line (0,0)-(0,2) and the point (1,1) give |2*1 - 0 + 0 - 0| = 2 over 2,
        // which is 1.0.
        val numerator = Math.abs((y2 - y1) * x0 - (x2 - x1) * y0 + x2 * y1 - y2 * x1)
        val denominator = Math.sqrt(Math.pow((y2 - y1), 2.0) + Math.pow((x2 - x1), 2.0))

        return numerator / denominator
    }

    /**
     * 路线规划结果回调接口
     */
    fun interface ResultCallback {
        /**
         * Receives the filtered route list, on the main thread when called from filterAndFinish.
         */
        fun onResult(result: ArrayList<RouteModel>)
    }

    /**
     * Holds the popup steps of planRouteWithProgress, which take the planner as an argument
     * instead of using an instance.
     */
    companion object {


        /**
         * 显示加载弹窗并进行路线规划
         *
         * @param activity 用于弹窗的页面Activity
         * @param planner 路线规划器实例
         * @param originalPoints 原始路点列表
         * @param finalCallback 最终结果回调
         */
        private fun showLoadingAndRoute(activity: Activity, planner: RoutePlanner, originalPoints: ArrayList<RouteModel>, finalCallback: ResultCallback) {

            // The loading popup cannot be closed by touching outside it; it stays up until
            // filterAndFinish dismisses it on the main thread.
            var loadDialog = XPopup.Builder(activity)
                .dismissOnTouchOutside(false)
                .asLoading(activity.getString(R.string.make_route_searing_route))
                .show() as LoadingPopupView
            // The route client decides which thread this callback runs on, so filterAndFinish
            // posts its final step to the main looper.
            planner.planRoute(originalPoints) { resultList, totalDistance ->
                // 处理路线规划结果，过滤过于密集的点
                filterAndFinish(loadDialog, finalCallback, resultList, totalDistance)
            }
        }

        /**
         * 过滤过于密集的路点并返回结果
         *
         * @param loadDialog 加载弹窗
         * @param finalCallback 最终结果回调
         * @param resultList 路线规划后的路点列表
         * @param totalDistance 总距离
         */
        private fun filterAndFinish(loadDialog: LoadingPopupView, finalCallback: ResultCallback, resultList: ArrayList<RouteModel>, totalDistance: Double) {

            println("处理完成，共 ${resultList.size} 个点")

            // 分段数：不少于300个点按300段，少于100个点按100段，其余按点数
            val segmentCount =
                if (resultList.size >= 300) 300 else if (resultList.size >= 100) resultList.size else 100
            // If totalDistance is 0, minDistance is 0 and no point can be closer than that, so
            // nothing is removed.
            val minDistance = totalDistance / segmentCount

            AppUtils.log("总距离：$totalDistance,每段距离：$minDistance")

            // 记录上一个有效点
            var lastPoint = LatLng(resultList[0].lat, resultList[0].lng)

            val iterator = resultList.iterator()
            while (iterator.hasNext()) {
                val point = iterator.next()
                val currentPoint = LatLng(point.lat, point.lng)

                // 如果与上一个点的距离小于最小距离并且属于navigationPoint就删除该点
                if (DistanceCalculator.computeDistanceBetween(lastPoint, currentPoint) < minDistance && point.isNavigationPoint) {
                    // Removing through the iterator is what allows deleting from resultList while
                    // looping over it without a ConcurrentModificationException.
                    iterator.remove()
                    continue
                }
                lastPoint = currentPoint  // 更新上一个点
            }

            // 切换到主线程更新UI界面
            Handler(Looper.getMainLooper()).post {
                // Dismissal and delivery both run on the main looper, so the caller can update UI
                // directly; the filtered list is the same instance that planRoute built.
                loadDialog.dismiss()
                println("处理筛选完成，共 ${resultList.size} 个点")
                finalCallback.onResult(resultList)
            }

        }

    }
}
