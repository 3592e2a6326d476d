// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.CameraUpdate (not served on Maven Central): a camera change,
// worked out against the current camera and the map's size when the map applies it.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdate {
    LatLng target;
    float zoom = Float.NaN;
    float tilt = Float.NaN;
    float bearing = Float.NaN;
    LatLngBounds bounds;
    int padding;

    CameraPosition apply(CameraPosition current, int width, int height) {
        LatLng newTarget = target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        if (bounds != null) {
            // the zoom at which the box fills the map inside the padding, centred on the box
            double[] ne = Projection.toWorld(bounds.northeast, 0), sw = Projection.toWorld(bounds.southwest, 0);
            double scale = Math.min((width - 2 * padding) / Math.max(ne[0] - sw[0], 1e-9),
                    (height - 2 * padding) / Math.max(sw[1] - ne[1], 1e-9));
            newZoom = (float) (Math.log(Math.max(scale, 1e-9)) / Math.log(2));
            newTarget = Projection.fromWorld((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2, 0);
        }
        return new CameraPosition(newTarget, Math.max(3f, Math.min(20f, newZoom)),
                Float.isNaN(tilt) ? current.tilt : tilt, Float.isNaN(bearing) ? current.bearing : bearing);
    }
}
