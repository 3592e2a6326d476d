// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Overlay (not served on Maven Central): something drawn on the
// map, kept by the map until removed or cleared.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }

    public void remove() {
        if (map != null) map.remove(this);
    }

    abstract void draw(Canvas canvas, Projection projection, Context context);
}
