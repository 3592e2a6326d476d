// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.UiSettings (not served on Maven Central): gestures pan the map
// only while enabled.
package com.huawei.hms.maps;

public final class UiSettings {
    boolean gestures = true;

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }
}
