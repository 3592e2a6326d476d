// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.Projection (not served on Maven Central): Web Mercator between
// coordinates and the map's pixels for the current camera (256 px world at zoom 0).
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    static double[] toWorld(LatLng point, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    static LatLng fromWorld(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size))), x / size * 360 - 180);
    }

    public Point toScreenLocation(LatLng point) {
        double[] centre = toWorld(camera.target, camera.zoom), p = toWorld(point, camera.zoom);
        return new Point((int) Math.round(p[0] - centre[0] + width / 2.0), (int) Math.round(p[1] - centre[1] + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double[] centre = toWorld(camera.target, camera.zoom);
        return fromWorld(centre[0] + point.x - width / 2.0, centre[1] + point.y - height / 2.0, camera.zoom);
    }
}
