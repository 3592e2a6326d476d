// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.MapView (not served on Maven Central; the real one renders
// natively): a plain FrameLayout that holds a HuaweiMap and draws it flat. getMapAsync() hands the map over on the
// main thread once onCreate() has run, as the SDK does; a drag pans the map, a tap clicks the marker under it.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

import stubs.map.FlatMapView;

public class MapView extends FlatMapView {
    final boolean dark;
    private final HuaweiMap map;
    private boolean created;

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        dark = options.dark;
        map = new HuaweiMap(this, options.camera != null ? options.camera
                : new CameraPosition(new LatLng(39.915, 116.404), 12f, 0f, 0f));
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (created) callback.onMapReady(map);
        });
    }

    /**
     * Empty here, unlike Map Kit, where the MapView's lifecycle calls pass the host's lifecycle on
     * to the map it renders.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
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
