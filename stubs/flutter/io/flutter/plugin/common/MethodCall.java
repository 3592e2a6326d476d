// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall (not served on Maven Central): a method name
// and its arguments, a map of named values or null.
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The named argument, or null when it or the argument map is missing. */
    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) return null;
        if (arguments instanceof Map) return (T) ((Map<?, ?>) arguments).get(key);
        // Flutter's MethodCall reads a JSONObject argument by key; this stub throws.
        throw new ClassCastException();
    }
}
