// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Marker (not served on Maven Central): an image at a
// coordinate. bounds() and draw() are the stand-in's own, for its map view.
package com.huawei.hms.maps.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.function.Function;

import stubs.map.MarkerImage;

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
        return MarkerImage.bounds(options.icon, toScreen.apply(options.position), context, options.anchorU, options.anchorV);
    }

    public void draw(Canvas canvas, Function<LatLng, Point> toScreen, Context context) {
        MarkerImage.draw(canvas, options.icon, toScreen.apply(options.position), context, options.anchorU, options.anchorV);
    }
}
