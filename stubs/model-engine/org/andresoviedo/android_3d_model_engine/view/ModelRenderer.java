// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.view.ModelRenderer: keeps its
// listeners and tells them the surface's size (the real one draws with OpenGL, which cannot run here).
package org.andresoviedo.android_3d_model_engine.view;

import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class ModelRenderer {
    private final List<EventListener> listeners = new ArrayList<>();

    public static class ViewEvent extends EventObject {
        public enum Code { SURFACE_CREATED, SURFACE_CHANGED }

        private final Code code;
        private final int width, height;

        public ViewEvent(Object source, Code code, int width, int height) {
            super(source);
            this.code = code;
            this.width = width;
            this.height = height;
        }

        public Code getCode() {
            return code;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * Fed only by ModelSurfaceView's size changes, with SURFACE_CHANGED; the engine's renderer
     * also sends SURFACE_CREATED from its GL callbacks.
     */
    void fire(EventObject event) {
        for (EventListener l : new ArrayList<>(listeners)) l.onEvent(event);
    }
}
