// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.BitmapDescriptor (not served on Maven Central): a marker
// image (stubs.map.MarkerImage).
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

import stubs.map.MarkerImage;

public final class BitmapDescriptor extends MarkerImage {
    BitmapDescriptor(Bitmap bitmap, int resId) {
        super(bitmap, resId);
    }
}
