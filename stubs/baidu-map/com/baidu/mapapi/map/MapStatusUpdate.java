// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served on Maven Central): a camera change,
// worked out against the current status and the map's size when the map applies it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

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
            double[] ne = Projection.toWorld(bounds.northeast, 0), sw = Projection.toWorld(bounds.southwest, 0);
            double scale = Math.min((width - padding[0] - padding[2]) / Math.max(ne[0] - sw[0], 1e-9),
                    (height - padding[1] - padding[3]) / Math.max(sw[1] - ne[1], 1e-9));
            newZoom = (float) (Math.log(Math.max(scale, 1e-9)) / Math.log(2));
            newTarget = Projection.fromWorld((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2, 0);
        }
        return new MapStatus(newTarget, Math.max(3f, Math.min(21f, newZoom)),
                Float.isNaN(overlook) ? current.overlook : overlook);
    }
}
