// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (not served on Maven Central; the real one renders
// natively): a plain FrameLayout that holds a BaiduMap and draws its overlays flat; a drag pans the map, a tap
// clicks the marker under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;

import stubs.map.FlatMapView;

public class MapView extends FlatMapView {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /**
     * These lifecycle methods are empty here. The SDK's MapView pauses and resumes its native
     * rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected boolean pan(float dx, float dy) {
        return map.pan(dx, dy);
    }

    @Override
    protected void tap(float x, float y) {
        map.tap(x, y);
    }

    @Override
    protected void drawMap(Canvas canvas) {
        map.draw(canvas);
    }
}
