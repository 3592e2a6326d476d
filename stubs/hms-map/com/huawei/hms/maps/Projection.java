// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.Projection (not served on Maven Central): Web Mercator between
// coordinates and the map's pixels for the current camera (stubs.map.Mercator).
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import stubs.map.Mercator;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return Mercator.toScreen(point.latitude, point.longitude, camera.target.latitude, camera.target.longitude, camera.zoom, width, height);
    }

    public LatLng fromScreenLocation(Point point) {
        double[] at = Mercator.fromScreen(point, camera.target.latitude, camera.target.longitude, camera.zoom, width, height);
        return new LatLng(at[0], at[1]);
    }
}
