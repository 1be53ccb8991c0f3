/*
 * Builds a String-keyed map from Entry pairs and keeps the order in which the pairs are given,
 * because it uses a LinkedHashMap.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

import util.Entry;

public final class Maps {

    /** The entries in their given order; a later key replaces an earlier one. */
    public static Map<String, Object> mapOf(Entry... entries) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Entry entry : entries) {
            // For example, mapOf(a=1, b=2, a=3) gives {a=3, b=2}: the replaced key keeps its first
            // position. No entries give an empty map.
            map.put(entry.key, entry.value);
        }
        return map;
    }
}
