package com.fenvetra.ee.agent.util;

import java.util.HashMap;

/** A map that takes no new keys once it holds its bound of entries. */
public class SizedCache<K, V> extends HashMap<K, V> {

    private final int maxSize;

    public SizedCache(int maxSize, String name, String description) {
        this.maxSize = maxSize;
    }

    @Override
    public V put(K key, V value) {
        if (size() >= maxSize && !containsKey(key)) {
            return null;
        }
        return super.put(key, value);
    }
}
