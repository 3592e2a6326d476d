// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.services.SceneLoader: the scene of a
// model view -- its camera and the objects shown. A load reads the model file from the model directory on a worker
// thread (its vertex lines are counted) and reports on the main thread; a missing or unreadable file is an error.
package org.andresoviedo.android_3d_model_engine.services;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.andresoviedo.android_3d_model_engine.model.Camera;
import org.andresoviedo.android_3d_model_engine.model.Object3DData;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SceneLoader {
    private final Camera camera = new Camera();
    private final List<Object3DData> objects = new ArrayList<>();

    public SceneLoader(Activity activity) {
    }

    public Camera getCamera() {
        return camera;
    }

    public void loadModel(String dir, String fileName, LoadListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        File file = new File(dir, fileName);
        new Thread(() -> {
            try {
                if (!file.isFile()) throw new FileNotFoundException(file.getPath());
                main.post(() -> listener.onProgress(file.getName()));
                int vertices = 0;
                for (String line : Files.readAllLines(file.toPath())) {
                    // Only lines starting with "v " are counted and nothing else of the file is
                    // read, where the engine parses OBJ, STL or DAE into meshes.
                    if (line.startsWith("v ")) vertices++;
                }
                List<Object3DData> loaded = Collections.singletonList(new Object3DData(file, vertices));
                main.post(() -> listener.onLoadComplete(loaded));
            } catch (Exception e) {
                main.post(() -> listener.onLoadError(e));
            }
        }).start();
    }

    public void setObjects(List<Object3DData> list) {
        objects.clear();
        objects.addAll(list);
    }
}
