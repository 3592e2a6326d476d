// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served on Maven Central): a camera change,
// worked out against the current status and the map's size when the map applies it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import stubs.map.Mercator;

public final class MapStatusUpdate {
    LatLng target;
    float zoom = Float.NaN;
    float overlook = Float.NaN;
    LatLngBounds bounds;
    int[] padding;

    MapStatus apply(MapStatus current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            // the zoom at which the box fills the map inside the padding, centred on the box
            double[] fit = Mercator.fit(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude,
                    bounds.southwest.longitude, width - padding[0] - padding[2], height - padding[1] - padding[3]);
            newTarget = new LatLng(fit[0], fit[1]);
            newZoom = (float) fit[2];
        }
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)),
                Float.isNaN(overlook) ? current.overlook : overlook);
    }
}
