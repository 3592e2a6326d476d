// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Marker (not served on Maven Central): an image at a
// coordinate. bounds() and draw() are the stand-in's own, for its map view.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.function.Function;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public boolean isClickable() {
        return options.clickable;
    }

    /** No caller sets a title, so none is kept. */
    public String getTitle() {
        return null;
    }

    public RectF bounds(Function<LatLng, Point> toScreen, Context context) {
        Point p = toScreen.apply(options.position);
        Bitmap b = options.icon == null ? null : options.icon.bitmap(context);
        int w = b == null ? 48 : b.getWidth(), h = b == null ? 48 : b.getHeight();
        return new RectF(p.x - options.anchorU * w, p.y - options.anchorV * h,
                p.x + (1 - options.anchorU) * w, p.y + (1 - options.anchorV) * h);
    }

    public void draw(Canvas canvas, Function<LatLng, Point> toScreen, Context context) {
        Bitmap b = options.icon == null ? null : options.icon.bitmap(context);
        if (b != null) canvas.drawBitmap(b, null, bounds(toScreen, context), null);
    }
}
