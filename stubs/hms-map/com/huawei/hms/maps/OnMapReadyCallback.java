// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.OnMapReadyCallback (not served on Maven Central).
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
