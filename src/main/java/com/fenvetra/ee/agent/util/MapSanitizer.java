/*
 * Removes, in place, the map entries whose key or value is null.
 */
package com.fenvetra.ee.agent.util;

import java.util.Iterator;
import java.util.Map;

public class MapSanitizer {

    /** Removes the entries whose key or value is null. */
    public static void sanitize(Map<String, String> map) {
        // Removing through the iterator avoids ConcurrentModificationException; a map whose entry
        // iterator does not support remove throws UnsupportedOperationException.
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, String> e = it.next();
            if (e.getKey() == null || e.getValue() == null) {
                it.remove();
            }
        }
    }
}
