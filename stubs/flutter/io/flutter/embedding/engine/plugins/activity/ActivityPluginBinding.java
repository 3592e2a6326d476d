// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding (not served
// on Maven Central): only its listener of the activity's saved state, which the app implements.
package io.flutter.embedding.engine.plugins.activity;

import android.os.Bundle;

public interface ActivityPluginBinding {
    interface OnSaveInstanceStateListener {
        void onSaveInstanceState(Bundle bundle);

        void onRestoreInstanceState(Bundle bundle);
    }
}
