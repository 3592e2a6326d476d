// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.model.Polyline (not served on Maven Central): a line through
// coordinates, solid or patterned. draw() is the stand-in's own, for its map view.
package com.huawei.hms.maps.model;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Polyline {
    private final PolylineOptions options;
    private final Runnable onChange;

    public Polyline(PolylineOptions options, Runnable onChange) {
        this.options = options;
        this.onChange = onChange;
    }

    public List<LatLng> getPoints() {
        return options.points;
    }

    public void setPoints(List<LatLng> points) {
        options.points.clear();
        options.points.addAll(points);
        onChange.run();
    }

    public int getColor() {
        return options.color;
    }

    public void setColor(int color) {
        options.color = color;
        onChange.run();
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public List<PatternItem> getPattern() {
        return options.pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        options.pattern = pattern;
        onChange.run();
    }

    public void draw(Canvas canvas, Function<LatLng, Point> toScreen) {
        Path path = new Path();
        for (int i = 0; i < options.points.size(); i++) {
            Point p = toScreen.apply(options.points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(options.color);
        paint.setStrokeWidth(options.width);
        if (options.pattern != null && !options.pattern.isEmpty()) {
            List<Float> lengths = new ArrayList<>();
            // Only a dot's type counts here, as a 1-pixel stroke that the round cap widens; every
            // other item is read by its place, even places drawn and odd ones left blank, where
            // the Map Kit draws each item by its type.
            for (PatternItem item : options.pattern) lengths.add(item.type == 1 ? 1f : item.length);
            if (lengths.size() % 2 == 1) lengths.add(lengths.get(0));
            float[] intervals = new float[lengths.size()];
            for (int i = 0; i < intervals.length; i++) intervals[i] = lengths.get(i);
            paint.setPathEffect(new DashPathEffect(intervals, 0));
        }
        canvas.drawPath(path, paint);
    }
}
