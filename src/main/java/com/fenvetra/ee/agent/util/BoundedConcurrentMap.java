package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter;

/**
 * A concurrent map that holds at most a given number of keys: a new key is not taken once the
 * map is full (put and putIfAbsent then return null, so the caller keeps using its own value
 * uncached), while the values of keys already held can still be replaced.
 */
public class BoundedConcurrentMap<K, V> extends ConcurrentMapAdapter<K, V> {

    private final int maxSize;
    private final String name;
    private final String description;

    public BoundedConcurrentMap(int maxSize, String name, String description, Object context) {
        this.maxSize = maxSize;
        this.name = name;
        this.description = description;
    }

    @Override
    public V put(K key, V value) {
        if (isFullFor(key)) {
            return null;
        }
        return super.put(key, value);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        if (isFullFor(key)) {
            return null;
        }
        return super.putIfAbsent(key, value);
    }

    private boolean isFullFor(K key) {
        return size() >= maxSize && get(key) == null;
    }
}
