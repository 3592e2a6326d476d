// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.common.util.DistanceCalculator (not served on Maven Central):
// great-circle distance in metres.
package com.huawei.hms.maps.common.util;

import com.huawei.hms.maps.model.LatLng;

public final class DistanceCalculator {
    private DistanceCalculator() {
    }

    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude), dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(from.latitude))
                * Math.cos(Math.toRadians(to.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371009 * Math.asin(Math.sqrt(a));
    }
}
