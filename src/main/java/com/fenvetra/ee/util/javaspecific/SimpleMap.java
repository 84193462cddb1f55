/*
 * Puts a HashMap behind put and get, which both lock on this map object.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.HashMap;

/** A synchronized map. */
public class SimpleMap<K, V> {

    private final HashMap<K, V> map = new HashMap<K, V>();

    public synchronized V put(K key, V value) {
        return map.put(key, value);
    }

    public synchronized V get(Object key) {
        return map.get(key);
    }
}
