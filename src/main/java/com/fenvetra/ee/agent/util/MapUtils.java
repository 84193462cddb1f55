/*
 * Returns a new empty HashMap on each call, typed by the caller.
 */
package com.fenvetra.ee.agent.util;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    public static <K, V> Map<K, V> createMap() {
        return new HashMap<K, V>();
    }
}
