/*
 * An immutable key and value pair, used as the argument unit of Maps.mapOf; the value may be any
 * object.
 */
package util;

public final class Entry {
    public final String key;
    public final Object value;

    public Entry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
