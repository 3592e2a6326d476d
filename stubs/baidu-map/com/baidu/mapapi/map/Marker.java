// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Marker (not served on Maven Central): an image at a coordinate,
// its anchor point on the coordinate.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

import stubs.map.MarkerImage;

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
        return MarkerImage.bounds(icon, projection.toScreenLocation(position), context, anchorX, anchorY);
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        MarkerImage.draw(canvas, icon, projection.toScreenLocation(position), context, anchorX, anchorY);
    }
}
