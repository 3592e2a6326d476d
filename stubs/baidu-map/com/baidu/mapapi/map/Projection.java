// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Projection (not served on Maven Central): Web Mercator between
// coordinates and the map's pixels for the current camera (stubs.map.Mercator).
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import stubs.map.Mercator;

public class Projection {
    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        return Mercator.toScreen(point.latitude, point.longitude, status.target.latitude, status.target.longitude, status.zoom, width, height);
    }

    public LatLng fromScreenLocation(Point point) {
        double[] at = Mercator.fromScreen(point, status.target.latitude, status.target.longitude, status.zoom, width, height);
        return new LatLng(at[0], at[1]);
    }
}
