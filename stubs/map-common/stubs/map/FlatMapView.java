// Shared by the Baidu and HMS map stand-ins (stubs/baidu-map, stubs/hms-map): the plain FrameLayout each SDK's MapView
// stand-in is, drawing its map flat; a drag pans the map, a tap clicks what is under it.
package stubs.map;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public abstract class FlatMapView extends FrameLayout {
    private float lastX, lastY;
    private boolean dragging;

    protected FlatMapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    /** Moves the map for a drag by (dx, dy) pixels; false where the map takes no gestures. */
    protected abstract boolean pan(float dx, float dy);

    /** A tap at this pixel. */
    protected abstract void tap(float x, float y);

    protected abstract void drawMap(Canvas canvas);

    // before layout the map takes the screen's size, as a full-screen map would have
    public int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    public int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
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
                    dragging = pan(dx, dy);
                } else {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragging) tap(event.getX(), event.getY());
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawMap(canvas);
    }
}
