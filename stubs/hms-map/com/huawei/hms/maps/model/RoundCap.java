// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.RoundCap (not served on Maven Central): a rounded line end.
package com.huawei.hms.maps.model;

public final class RoundCap {
}
