/*
 * Plays route points as an animation on the map and keeps the shared route list that the preview
 * screen reads. start turns the points into running distances and fractions of the run. A daemon
 * RunTimer then ticks every FRAME_MS on its own thread, adding to the elapsed time unless paused.
 * Each tick hops to the UI thread, where it reports points reached, interpolates the moving
 * position, redraws the polyline and moves the camera. Only one run is live at a time: start
 * cancels the previous timer, and the cancelled flag makes frames already queued on the UI thread
 * drop out.
 */
package app.route

import android.app.Activity
import cn.zenlavel.footprintmap.model.AppLatLng
import cn.zenlavel.footprintmap.model.RouteModel
import cn.zenlavel.footprintmap.storage.AppCache
import cn.zenlavel.footprintmap.storage.BaseStorage
import cn.zenlavel.footprintmap.util.DistanceUtils
import cn.zenlavel.footprintmap.view.AppMapView
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the route handed over to the preview screen, and plays a route on a map. A point moves along the
 * route at an even pace, so that the whole route takes the set time; the camera follows it (the screen keeps its
 * marker or model over the map's centre) and the line is drawn behind it. Time held by setPaused(true) doesn't count.
 */
object RouteAnimator {
    /** One frame: 25 a second. */
    private const val FRAME_MS = 40L

    /**
     * The caller's list is stored by reference and not copied, so later changes to it show through
     * getRouteList.
     */
    private var routeList = ArrayList<RouteModel>()
    private var timer: RunTimer? = null
    /**
     * paused is written from the UI thread and read on the timer thread, hence volatile.
     */
    @Volatile
    private var paused = false
    /**
     * displayWidth stays 0 until it is set, which gives the minimum line width of 4.
     */
    private var displayWidth = 0

    interface Callback {
        fun onDistance(distance: Int)
        fun onPointReached(index: Int)
        fun onFinish()
    }

    /** A run's timer; frames already posted when it is cancelled are dropped. */
    private class RunTimer : Timer(true) {
        /**
         * Set by cancel from any thread and read by frames on the UI thread.
         */
        @Volatile
        var cancelled = false

        /**
         * The flag is set before the timer stops, so a frame posted just before the stop still
         * sees it and returns.
         */
        override fun cancel() {
            cancelled = true
            super.cancel()
        }
    }

    fun setRouteList(list: ArrayList<RouteModel>) {
        routeList = list
    }

    fun getRouteList(): ArrayList<RouteModel> = routeList

    /** The timer of the latest run (null before the first): cancelling it stops that run. */
    fun getTimer(): Timer? = timer

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    /** The line is drawn thicker on wider screens: a pixel per 135 of the width, at least 4. */
    fun setDisplayWidth(width: Int) {
        displayWidth = width
    }

    /**
     * Plays [routes] on [mapView] in [seconds] seconds, stopping the run before. The callback runs on the main
     * thread: the distance covered in metres every frame, each point reached in turn from index 1 (the run starts
     * at point 0), and the end, just after the last point.
     */
    fun start(activity: Activity, mapView: AppMapView, routes: ArrayList<RouteModel>, seconds: Int, cb: Callback) {
        // The previous run stops even when the new route turns out to be empty.
        timer?.cancel()
        val points = routes.map { AppLatLng(it.lat, it.lng) }
        if (points.isEmpty()) return
        val metres = DoubleArray(points.size)
        // Example: three points 300 m and 700 m apart give metres 0, 300, 1000.
        for (i in 1 until points.size) metres[i] = metres[i - 1] + DistanceUtils.distance(points[i - 1], points[i])
        // total is the route length; it is 0 for a single point or when all points coincide.
        val total = metres.last()
        // where each point lies along the run (0..1): by distance, or evenly when the points all coincide
        val at = DoubleArray(points.size) { if (total > 0) metres[it] / total else it / maxOf(1.0, points.size - 1.0) }
        // A value of seconds below 1 counts as 1; 10 seconds gives a duration of 10000 ms.
        val duration = maxOf(1, seconds) * 1000.0
        // Example: a width of 1080 gives 8 px, while 0 or anything under 540 gives 4.
        val lineWidth = maxOf(4, displayWidth / 135)
        // Colour and dash style are read once per run, so a change applies from the next start.
        val lineColor = AppCache.getInt("line_color", -65516)
        val dotted = BaseStorage.getBoolean("is_dotted_line", false)
        val run = RunTimer()
        timer = run
        // elapsed is touched only on the timer thread; reached and drawn are touched only on the
        // UI thread.
        var elapsed = 0L
        var reached = 0
        var drawn = false
        run.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // A paused tick returns without counting, so time spent paused lengthens the run
                // and the position does not jump ahead on resume.
                if (paused) return
                elapsed += FRAME_MS
                val f = minOf(1.0, elapsed / duration)
                // This stops the task from being scheduled again, but the UI-side block below
                // still runs for this last frame and reaches the end.
                if (f >= 1.0) cancel()
                activity.runOnUiThread {
                    // Drops frames queued before this run was cancelled, whether by a newer start
                    // or by the finish below.
                    if (run.cancelled) return@runOnUiThread
                    // Passes every point whose fraction f has already covered, reporting each one
                    // once and in order, several in one frame if the run is fast. Afterwards
                    // at[reached] <= f < at[reached + 1] unless last, so the divisor of u is never
                    // 0, even where two points coincide.
                    while (reached < points.size - 1 && at[reached + 1] <= f) {
                        reached++
                        cb.onPointReached(reached)
                    }
                    val last = reached == points.size - 1
                    // Example: with at 0, 0.3, 1.0 and f 0.4, reached is 1 and u is (0.4 - 0.3) /
                    // 0.7, about 0.14 of the way to point 2.
                    val u = if (last) 0.0 else (f - at[reached]) / (at[reached + 1] - at[reached])
                    val from = points[reached]
                    val to = if (last) from else points[reached + 1]
                    val here = AppLatLng(
                        from.latitude + (to.latitude - from.latitude) * u,
                        from.longitude + (to.longitude - from.longitude) * u
                    )
                    // The points already passed plus the current position, so the line grows
                    // behind the moving point.
                    val path = points.subList(0, reached + 1) + here
                    // The first frame of a run adds the polyline; later frames only replace its
                    // points.
                    if (drawn) {
                        mapView.setPolylinePoints(path)
                    } else {
                        mapView.addPolyline(path, lineWidth, lineColor, dotted, 0)
                        drawn = true
                    }
                    mapView.moveCameraTo(here)
                    // Continuing the example: 300 + 700 × 0.14 ≈ 400 m, which matches 40% of 1000
                    // m.
                    cb.onDistance((metres[reached] + (if (last) 0.0 else (metres[reached + 1] - metres[reached]) * u)).toInt())
                    // At f 1.0 every point has been reached, so the final frame always ends here;
                    // a single-point route finishes on its first frame with distance 0.
                    if (last) {
                        run.cancel()
                        cb.onFinish()
                    }
                }
            }
        }, 0, FRAME_MS)
    }
}
