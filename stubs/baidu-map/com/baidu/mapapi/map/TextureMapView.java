// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.TextureMapView (not served on Maven Central): the same plain
// map view as the MapView stand-in.
package com.baidu.mapapi.map;

import android.content.Context;

public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }
}
