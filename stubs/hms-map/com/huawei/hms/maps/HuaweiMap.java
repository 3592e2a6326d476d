// Stand-in for Huawei HMS Map Kit's com.huawei.hms.maps.HuaweiMap (not served on Maven Central; the real one renders
// natively): the map's state (markers, polylines, camera, map type and style, gestures) kept in memory and drawn flat
// by its MapView. Camera moves reach the camera-change listener as they are made; a tap on a clickable marker reaches
// the marker-click listener; a snapshot is the drawn view, delivered on the main thread.
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HuaweiMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition camera;
    private int mapType = MAP_TYPE_NORMAL;
    private String styleId;
    private OnCameraChangeListener cameraListener;
    private OnMarkerClickListener markerListener;

    HuaweiMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view.mapWidth(), view.mapHeight());
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        view.invalidate();
    }

    /** The custom style published under this id (the stand-in draws the night style as dark). */
    public void setStyleId(String styleId) {
        this.styleId = styleId;
        view.invalidate();
    }

    public void previewId(String previewId) {
        setStyleId(previewId);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, view.mapWidth(), view.mapHeight());
        view.invalidate();
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    /** The stand-in does not animate: the camera arrives at once and the callback hears of it. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(options, view::invalidate);
        polylines.add(line);
        view.invalidate();
        return line;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public void snapshot(SnapshotReadyCallback callback) {
        Bitmap bitmap = Bitmap.createBitmap(view.mapWidth(), view.mapHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(bitmap));
    }

    /** A drag by (dx, dy) pixels moves the centre the other way. */
    boolean pan(float dx, float dy) {
        if (!uiSettings.gestures) return false;
        LatLng target = getProjection().fromScreenLocation(new Point(Math.round(view.mapWidth() / 2f + dx), Math.round(view.mapHeight() / 2f + dy)));
        moveCamera(CameraUpdateFactory.newLatLng(target));
        return true;
    }

    /** The topmost clickable marker under the point gets the click. */
    void tap(float x, float y) {
        if (markerListener == null) return;
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort(Comparator.comparingDouble(m -> -m.getZIndex()));
        Projection projection = getProjection();
        for (Marker m : sorted) {
            if (m.isClickable() && m.bounds(projection::toScreenLocation, view.getContext()).contains(x, y)) {
                // The listener's boolean answer is never read, so returning false changes nothing
                // here, unlike Map Kit, where false lets the map's own marker-click handling go
                // on.
                markerListener.onMarkerClick(m);
                return;
            }
        }
    }

    void draw(Canvas canvas) {
        boolean night = styleId != null || view.dark;
        canvas.drawColor(mapType == MAP_TYPE_SATELLITE ? 0xFF3A4A36 : night ? 0xFF1F2430 : 0xFFF2EFE9);
        Projection projection = getProjection();
        List<Polyline> lines = new ArrayList<>(polylines);
        lines.sort(Comparator.comparingDouble(Polyline::getZIndex));
        for (Polyline line : lines) line.draw(canvas, projection::toScreenLocation);
        List<Marker> sorted = new ArrayList<>(markers);
        sorted.sort(Comparator.comparingDouble(Marker::getZIndex));
        for (Marker m : sorted) m.draw(canvas, projection::toScreenLocation, view.getContext());
    }
}
