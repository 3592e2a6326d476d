// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.LatLngBounds (not served on Maven Central): the smallest
// box holding the included points.
package com.huawei.hms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static class Builder {
        private double north = -90, south = 90, east = -180, west = 180;

        public Builder include(LatLng point) {
            north = Math.max(north, point.latitude);
            south = Math.min(south, point.latitude);
            east = Math.max(east, point.longitude);
            west = Math.min(west, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
