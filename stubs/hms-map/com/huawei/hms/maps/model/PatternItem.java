// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.PatternItem (not served on Maven Central): one stroke of a
// line pattern (type 0 a dash, 1 a dot, 2 a gap) and its length in pixels.
package com.huawei.hms.maps.model;

public class PatternItem {
    final int type;
    final float length;

    public PatternItem(int type, float length) {
        this.type = type;
        this.length = length;
    }
}
