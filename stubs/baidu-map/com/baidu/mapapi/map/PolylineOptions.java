// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.PolylineOptions (not served on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private final Polyline line = new Polyline();

    public PolylineOptions width(int width) {
        line.width = width;
        return this;
    }

    public PolylineOptions zIndex(int zIndex) {
        line.zIndex = zIndex;
        return this;
    }

    public PolylineOptions color(int color) {
        line.color = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        // Copies unchecked; Baidu's version throws on null or fewer than two points.
        line.points = new ArrayList<>(points);
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        line.dotted = dotted;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return line;
    }
}
