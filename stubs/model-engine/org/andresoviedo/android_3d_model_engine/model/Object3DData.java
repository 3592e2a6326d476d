// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.model.Object3DData: one loaded model,
// here its file and the vertex lines read from it (no mesh is built).
package org.andresoviedo.android_3d_model_engine.model;

import java.io.File;

public class Object3DData {
    private final File file;
    private final int vertexCount;

    public Object3DData(File file, int vertexCount) {
        this.file = file;
        this.vertexCount = vertexCount;
    }
}
