// Stand-in for the 3D model engine's org.andresoviedo.util.event.EventListener (the engine is not served on Maven
// Central and renders with OpenGL, which cannot run here).
package org.andresoviedo.util.event;

import java.util.EventObject;

public interface EventListener {
    boolean onEvent(EventObject event);
}
