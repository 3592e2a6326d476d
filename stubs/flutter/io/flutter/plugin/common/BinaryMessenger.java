// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger (the engine's message pipe to the Dart
// code; the engine is not served on Maven Central and runs natively). Messages go through this stand-in as decoded
// method calls rather than encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Sends the call to the handler on this channel at the other end; its answer reaches the reply. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);

    /** Sets (or, with null, removes) the handler of the calls the other end sends on this channel. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
