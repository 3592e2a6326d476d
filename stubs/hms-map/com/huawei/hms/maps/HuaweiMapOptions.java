// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.HuaweiMapOptions (not served on Maven Central): the first
// camera and the dark style; the stand-in draws no zoom buttons or compass.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public final class HuaweiMapOptions {
    CameraPosition camera;
    boolean dark;

    public HuaweiMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }

    public HuaweiMapOptions zoomControlsEnabled(boolean enabled) {
        return this;
    }

    public HuaweiMapOptions compassEnabled(boolean enabled) {
        return this;
    }

    public HuaweiMapOptions dark(boolean dark) {
        this.dark = dark;
        return this;
    }
}
