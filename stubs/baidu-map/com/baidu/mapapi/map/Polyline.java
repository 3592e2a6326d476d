// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.Polyline (not served on Maven Central): a line through
// coordinates, solid or dotted.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    List<LatLng> points;
    int color = 0xFF000000;
    int width = 5;
    boolean dotted;

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        // No check on the list here; Baidu's Polyline throws IllegalArgumentException for a null
        // list or one of fewer than two points.
        this.points = points;
        if (map != null) map.invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        if (map != null) map.invalidate();
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
        if (map != null) map.invalidate();
    }

    @Override
    void draw(Canvas canvas, Projection projection, Context context) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = projection.toScreenLocation(points.get(i));
            if (i == 0) path.moveTo(p.x, p.y);
            else path.lineTo(p.x, p.y);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        if (dotted) paint.setPathEffect(new DashPathEffect(new float[]{3f * width, 2f * width}, 0));
        canvas.drawPath(path, paint);
    }
}
