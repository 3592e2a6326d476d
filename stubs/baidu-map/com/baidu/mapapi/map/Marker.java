// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (not served on Maven Central): an image at a coordinate,
// its anchor point on the coordinate.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    float anchorX = 0.5f, anchorY = 1f;
    boolean clickable;

    public LatLng getPosition() {
        return position;
    }

    /** No caller sets a title, so none is kept. */
    public String getTitle() {
        return null;
    }

    RectF bounds(Projection projection, Context context) {
        Point p = projection.toScreenLocation(position);
        Bitmap b = icon == null ? null : icon.bitmap(context);
        int w = b == null ? 48 : b.getWidth(), h = b == null ? 48 : b.getHeight();
        return new RectF(p.x - anchorX * w, p.y - anchorY * h, p.x + (1 - anchorX) * w, p.y + (1 - anchorY) * h);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Bitmap b = icon == null ? null : icon.bitmap(context);
        if (b != null) canvas.drawBitmap(b, null, bounds(projection, context), null);
    }
}
