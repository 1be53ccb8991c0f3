/*
 * Turns a map into compact JSON text using org.json's JSONObject.
 */
package json;

import java.util.Map;

import org.json.JSONObject;

public final class JsonWriter {

    public String toJson(Map map) {
        return new JSONObject(map).toString();
    }
}
