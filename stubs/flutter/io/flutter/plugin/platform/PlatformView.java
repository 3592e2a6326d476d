// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformView (not served on Maven Central): a native
// view the engine embeds in the Flutter screen, disposed when the screen drops it.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {
    View getView();

    void dispose();
}
