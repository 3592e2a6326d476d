// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (not served on Maven Central; the real one renders
// natively): the map's state (overlays, camera, map type, gestures) kept in memory and drawn flat by its MapView.
// Camera changes reach the status-change listener as they are made; a tap on a clickable marker reaches the
// marker-click listener; a snapshot is the drawn view, delivered on the main thread.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public Projection getProjection() {
        return new Projection(status, view.mapWidth(), view.mapHeight());
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    /** The stand-in does not animate: the camera arrives at once. */
    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        change(update, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        overlays.clear();
        invalidate();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(view.mapWidth(), view.mapHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        invalidate();
    }

    void invalidate() {
        view.invalidate();
    }

    private void change(MapStatusUpdate update, int reason) {
        status = update.apply(status, view.mapWidth(), view.mapHeight());
        invalidate();
        // The SDK spreads start, change and finish over an animation or gesture. Here all four
        // calls come at once, in this order, inside the call that moved the camera.
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** A drag by (dx, dy) pixels moves the centre the other way. */
    boolean pan(float dx, float dy) {
        if (!uiSettings.gestures) return false;
        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(view.mapWidth() / 2f + dx), Math.round(view.mapHeight() / 2f + dy)));
        change(MapStatusUpdateFactory.newLatLng(target), OnMapStatusChangeListener.REASON_GESTURE);
        return true;
    }

    /** The topmost clickable marker under the point gets the click. */
    void tap(float x, float y) {
        if (markerListener == null) return;
        List<Overlay> sorted = new ArrayList<>(overlays);
        sorted.sort(Comparator.comparingInt(o -> -o.zIndex));
        for (Overlay o : sorted) {
            if (o instanceof Marker && ((Marker) o).clickable
                    && ((Marker) o).bounds(getProjection(), view.getContext()).contains(x, y)) {
                markerListener.onMarkerClick((Marker) o);
                return;
            }
        }
    }

    void draw(Canvas canvas) {
        // The map type only picks the background fill, and no map tiles are drawn. The SDK renders
        // street tiles or satellite imagery instead.
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF3A4A36 : 0xFFF2EFE9);
        List<Overlay> sorted = new ArrayList<>(overlays);
        sorted.sort(Comparator.comparingInt(o -> o.zIndex));
        Projection projection = getProjection();
        for (Overlay o : sorted) o.draw(canvas, projection, view.getContext());
    }
}
