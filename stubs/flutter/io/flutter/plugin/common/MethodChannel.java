// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel (not served on Maven Central): a named
// channel over a BinaryMessenger. Calls from the other end reach the handler set here, and an exception the handler
// throws is answered as the error "error", as the engine's channel answers it; invokeMethod sends a call the other way.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    private static final Result NO_REPLY = new Result() {
        public void success(Object result) {
        }

        public void error(String errorCode, String errorMessage, Object errorDetails) {
        }

        public void notImplemented() {
        }
    };

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (call, result) -> {
            try {
                handler.onMethodCall(call, result);
            } catch (RuntimeException e) {
                result.error("error", e.getMessage(), null);
            }
        });
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments), callback == null ? NO_REPLY : callback);
    }
}
