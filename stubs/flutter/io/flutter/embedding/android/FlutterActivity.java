// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterActivity (not served on Maven Central; the
// real one hosts the engine's Flutter screen): an activity whose lifecycle its observers follow, which it has here
// from AndroidX's ComponentActivity.
package io.flutter.embedding.android;

import androidx.activity.ComponentActivity;

public class FlutterActivity extends ComponentActivity {
}
