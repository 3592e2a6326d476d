// Stand-in for the 3D model engine's org.andresoviedo.android_3d_model_engine.view.ModelSurfaceView (a GL surface
// in the engine): a plain view over the scene that tells its listeners and its renderer's when its size changes.
package org.andresoviedo.android_3d_model_engine.view;

import android.app.Activity;
import android.view.View;

import org.andresoviedo.android_3d_model_engine.controller.TouchController;
import org.andresoviedo.android_3d_model_engine.services.SceneLoader;
import org.andresoviedo.util.event.EventListener;

import java.util.ArrayList;
import java.util.List;

public class ModelSurfaceView extends View {
    private final SceneLoader scene;
    private final ModelRenderer renderer = new ModelRenderer();
    private final List<EventListener> listeners = new ArrayList<>();
    private TouchController touchController;

    public ModelSurfaceView(Activity activity, SceneLoader scene) {
        super(activity);
        this.scene = scene;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public ModelRenderer getModelRenderer() {
        return renderer;
    }

    public void setTouchController(TouchController touchController) {
        // Stored only: touches on this view are not passed to it, unlike the engine's surface,
        // which hands each touch to its controller.
        this.touchController = touchController;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ModelRenderer.ViewEvent event = new ModelRenderer.ViewEvent(this, ModelRenderer.ViewEvent.Code.SURFACE_CHANGED, w, h);
        for (EventListener l : new ArrayList<>(listeners)) l.onEvent(event);
        renderer.fire(event);
    }
}
