// Stand-in for the Flutter plugin API's MethodCall (shrunk name u3.n_2): a method name and its
// arguments, a Map or a JSONObject.
package u3;

import java.util.Map;

import org.json.JSONObject;

public final class n_2 {
    public final String method;
    public final Object arguments;

    public n_2(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    // argument(key): null when there are no arguments or no such key
    public Object a(String key) {
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).get(key);
        }
        if (arguments instanceof JSONObject) {
            Object value = ((JSONObject) arguments).opt(key);
            return value == JSONObject.NULL ? null : value;
        }
        return null;
    }
}
