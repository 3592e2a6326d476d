// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.model.Camera: keeps the rotation and
// distance it is given (there is no render to apply them to).
package org.andresoviedo.android_3d_model_engine.model;

public class Camera {
    private final float[] rotation = new float[3];
    private float distance;

    /** Turns the view by angle degrees about the axis (x, y, z). */
    public void rotate(float angle, float x, float y, float z) {
        rotation[0] += angle * x;
        rotation[1] += angle * y;
        rotation[2] += angle * z;
    }

    /** Moves the camera along its view axis. */
    public void moveZ(float delta) {
        distance += delta;
    }
}
