/*
 * Forwards the pause, resume and destroy events of the lifecycle owner it observes to the wrapped
 * Baidu MapView.
 */
package cn.zenlavel.footprintmap.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.baidu.mapapi.map.MapView

class MapObserver(
    private val mapView: MapView
) : LifecycleObserver {

    /**
     * Only these three events reach the map view; create, start and stop are not forwarded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        mapView.onDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        mapView.onPause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        mapView.onResume()
    }

}
