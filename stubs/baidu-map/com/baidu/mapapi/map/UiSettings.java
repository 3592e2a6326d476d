// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings (not served on Maven Central): gestures pan the
// map only while enabled; the stand-in draws no compass.
package com.baidu.mapapi.map;

public final class UiSettings {
    boolean gestures = true;
    boolean compass = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
