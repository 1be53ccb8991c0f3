// Stand-in for the Flutter plugin API's MethodCall: a method name and its arguments, a Map or a
// JSONObject.
package io.flutter.plugin.common;

import java.util.Map;

import org.json.JSONObject;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // Null when there are no arguments or no such key.
    public Object argument(String key) {
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            // Flutter's MethodCall returns JSONObject.NULL unchanged.
            return value == JSONObject.NULL ? null : value;
        }
        // Flutter's MethodCall throws ClassCastException for other argument types.
        return null;
    }
}
