// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.camera.CameraController: turns the
// camera as touch drags arrive (the stand-in's touch controller sends none, so it only listens).
package org.andresoviedo.android_3d_model_engine.camera;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.util.event.EventListener;

import java.util.EventObject;

public class CameraController implements EventListener {
    private final Camera camera;

    public CameraController(Camera camera) {
        this.camera = camera;
    }

    @Override
    public boolean onEvent(EventObject event) {
        // Ignores every event; the engine's controller moves the camera on touches.
        return true;
    }
}
