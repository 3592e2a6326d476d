// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.controller.TouchController: keeps its
// listeners and the surface size it is told.
package org.andresoviedo.android_3d_model_engine.controller;

import android.app.Activity;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class TouchController {
    private final List<EventListener> listeners = new ArrayList<>();
    private int width, height;

    public TouchController(Activity activity) {
    }

    /**
     * Kept listeners are never called; the engine's sends them touch events.
     */
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
