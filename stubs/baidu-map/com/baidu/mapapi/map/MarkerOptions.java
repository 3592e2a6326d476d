// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (not served on Maven Central).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private final Marker marker = new Marker();

    public MarkerOptions position(LatLng position) {
        marker.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        marker.icon = icon;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        marker.clickable = clickable;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        marker.zIndex = zIndex;
        return this;
    }

    public MarkerOptions anchor(float x, float y) {
        marker.anchorX = x;
        marker.anchorY = y;
        return this;
    }

    @Override
    Overlay newOverlay() {
        // This returns the same Marker every time, while the SDK builds a fresh marker for each
        // addOverlay.
        return marker;
    }
}
