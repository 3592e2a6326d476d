// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (not served on Maven Central).
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only needAddress is read; the other settings change nothing.
     */
    boolean openGps;
    String coorType = "gcj02";
    boolean onceLocation;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
