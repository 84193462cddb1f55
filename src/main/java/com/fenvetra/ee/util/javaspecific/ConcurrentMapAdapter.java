/*
 * Thread-safe map operations delegated to a private ConcurrentHashMap, so null keys and values are
 * rejected with NullPointerException.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.ConcurrentHashMap;

/** A concurrent map whose keys and values are iterated with {@link SimpleIterator}s. */
public class ConcurrentMapAdapter<K, V> {

    private final ConcurrentHashMap<K, V> map;

    public ConcurrentMapAdapter() {
        map = new ConcurrentHashMap<K, V>();
    }

    public ConcurrentMapAdapter(int initialCapacity) {
        map = new ConcurrentHashMap<K, V>(initialCapacity);
    }

    public V get(Object key) {
        return map.get(key);
    }

    public V put(K key, V value) {
        return map.put(key, value);
    }

    /**
     * Returns the existing value and leaves it in place, or returns null after storing the new
     * one.
     */
    public V putIfAbsent(K key, V value) {
        return map.putIfAbsent(key, value);
    }

    public V remove(Object key) {
        return map.remove(key);
    }

    public void clear() {
        map.clear();
    }

    /**
     * Walks the live key set weakly consistently, so there is no ConcurrentModificationException,
     * but changes made during iteration may or may not appear; keyIterator returns the same.
     */
    public SimpleIterator keys() {
        return new SimpleIterator(map.keySet().iterator());
    }

    public SimpleIterator keyIterator() {
        return keys();
    }

    public SimpleIterator valueIterator() {
        return new SimpleIterator(map.values().iterator());
    }

    public int size() {
        return map.size();
    }
}
