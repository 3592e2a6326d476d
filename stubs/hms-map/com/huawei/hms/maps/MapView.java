// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.MapView (not served on Maven Central; the real one renders
// natively): a plain FrameLayout that holds a HuaweiMap and draws it flat. getMapAsync() hands the map over on the
// main thread once onCreate() has run, as the SDK does; a drag pans the map, a tap clicks the marker under it.
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public class MapView extends FrameLayout {
    final boolean dark;
    private final HuaweiMap map;
    private boolean created;
    private float lastX, lastY;
    private boolean dragging;

    public MapView(Context context, HuaweiMapOptions options) {
        super(context);
        setWillNotDraw(false);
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

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        created = false;
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = lastX - event.getX(), dy = lastY - event.getY();
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = map.pan(dx, dy);
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) map.tap(event.getX(), event.getY());
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }
}
