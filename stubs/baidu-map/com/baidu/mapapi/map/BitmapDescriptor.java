// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served on Maven Central): a marker
// image (stubs.map.MarkerImage).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import stubs.map.MarkerImage;

public final class BitmapDescriptor extends MarkerImage {
    BitmapDescriptor(Bitmap bitmap, int resId) {
        super(bitmap, resId);
    }
}
