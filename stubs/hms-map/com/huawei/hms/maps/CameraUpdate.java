// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.CameraUpdate (not served on Maven Central): a camera change,
// worked out against the current camera and the map's size when the map applies it.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

import stubs.map.Mercator;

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
            double[] fit = Mercator.fit(bounds.northeast.latitude, bounds.northeast.longitude, bounds.southwest.latitude,
                    bounds.southwest.longitude, width - 2 * padding, height - 2 * padding);
            newTarget = new LatLng(fit[0], fit[1]);
            newZoom = (float) fit[2];
        }
        return new CameraPosition(newTarget, Math.max(3f, Math.min(20f, newZoom)),
                Float.isNaN(tilt) ? current.tilt : tilt, Float.isNaN(bearing) ? current.bearing : bearing);
    }
}
