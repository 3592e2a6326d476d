// Shared by the Baidu and HMS map stand-ins (stubs/baidu-map, stubs/hms-map), which draw the same flat map: Web
// Mercator between coordinates and pixels, a 256 px world at zoom 0. A coordinate is a {latitude, longitude} pair.
package stubs.map;

import android.graphics.Point;

public final class Mercator {
    private Mercator() {
    }

    /** The coordinate's pixel in the world at this zoom, as {x, y}. */
    public static double[] toWorld(double latitude, double longitude, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return new double[]{(longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    /** The coordinate at this world pixel. */
    public static double[] fromWorld(double x, double y, float zoom) {
        double size = 256 * Math.pow(2, zoom);
        return new double[]{Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / size))), x / size * 360 - 180};
    }

    /** The coordinate's pixel on a map of this size, centred on the centre at this zoom. */
    public static Point toScreen(double latitude, double longitude, double centreLatitude, double centreLongitude,
                                 float zoom, int width, int height) {
        double[] centre = toWorld(centreLatitude, centreLongitude, zoom), p = toWorld(latitude, longitude, zoom);
        return new Point((int) Math.round(p[0] - centre[0] + width / 2.0), (int) Math.round(p[1] - centre[1] + height / 2.0));
    }

    /** The coordinate at this pixel of a map of this size, centred on the centre at this zoom. */
    public static double[] fromScreen(Point point, double centreLatitude, double centreLongitude, float zoom, int width, int height) {
        double[] centre = toWorld(centreLatitude, centreLongitude, zoom);
        return fromWorld(centre[0] + point.x - width / 2.0, centre[1] + point.y - height / 2.0, zoom);
    }

    /** The box's centre and the zoom at which the box fills a space of this size, as {latitude, longitude, zoom}. */
    public static double[] fit(double north, double east, double south, double west, double spaceWidth, double spaceHeight) {
        double[] ne = toWorld(north, east, 0), sw = toWorld(south, west, 0);
        double scale = Math.min(spaceWidth / Math.max(ne[0] - sw[0], 1e-9), spaceHeight / Math.max(sw[1] - ne[1], 1e-9));
        double[] centre = fromWorld((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2, 0);
        return new double[]{centre[0], centre[1], Math.log(Math.max(scale, 1e-9)) / Math.log(2)};
    }
}
