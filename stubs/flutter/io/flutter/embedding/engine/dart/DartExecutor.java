// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor (the engine's messenger between
// the app's platform code and its Dart code; the engine is not served on Maven Central and runs natively): an
// in-process pipe with two ends. This object is the platform end, the messenger plug-ins and platform views are
// given; getDartEnd() is the end the Dart code holds. A call sent from one end goes, on the calling thread, to the
// handler of its channel at the other end; a call nobody handles is answered notImplemented.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final DartExecutor other;

    public DartExecutor() {
        other = new DartExecutor(this);
    }

    private DartExecutor(DartExecutor other) {
        this.other = other;
    }

    public BinaryMessenger getDartEnd() {
        return other;
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = other.handlers.get(channel);
        if (handler == null) reply.notImplemented();
        else handler.onMethodCall(call, reply);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }
}
