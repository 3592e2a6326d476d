// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.services.LoadListener: hears how a
// model load ends.
package org.andresoviedo.android_3d_model_engine.services;

import org.andresoviedo.android_3d_model_engine.model.Object3DData;

import java.util.List;

public interface LoadListener {
    void onLoadError(Exception ex);

    void onProgress(String progress);

    void onLoadComplete(List<Object3DData> objects);
}
