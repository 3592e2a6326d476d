// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptorFactory (not served on Maven Central).
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

import stubs.map.MarkerImage;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(null, resId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap, 0);
    }

    /** Lays the view out at its wanted size and draws it, as the SDK does. */
    public static BitmapDescriptor fromView(View view) {
        return fromBitmap(MarkerImage.ofView(view));
    }
}
