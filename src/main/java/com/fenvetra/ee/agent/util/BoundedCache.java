/*
 * Keeps a map that refuses new keys once it holds as many entries as its Bounds limit allows.
 * Every constructor ends in the three-argument one, which builds the Bounds from maxSize. put and
 * putIfAbsent read that limit before each insertion, and setBound changes it later. Keys already
 * present can still be updated when the map is full.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundedStore;
import com.fenvetra.ee.util.collections.bounded.Bounds;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public class BoundedCache<K, V> extends JavaSpecificMap<K, V> implements BoundedStore<K, V> {

    /**
     * Read by put and putIfAbsent and changed by setBound. getBounds returns this same object, so
     * a limit set through it also applies to the next put.
     */
    private final Bounds bounds;
    private final String name;
    private final String description;

    public BoundedCache(int maxSize, String name, String description) {
        this.bounds = new Bounds(maxSize);
        this.name = name;
        this.description = description;
    }

    public BoundedCache(int maxSize, String name, String description, Object context) {
        this(maxSize, name, description);
    }

    public BoundedCache(int initialSize, int maxSize, String name, String description, Object context) {
        this(maxSize, name, description);
    }

    public BoundedCache(int maxSize, BoundsPolicy policy, Object guard, String name, String description) {
        this(maxSize, name, description);
    }

    public BoundedCache(int maxSize, BoundsPolicy policy, String name, String description) {
        this(maxSize, name, description);
    }

    public BoundedCache(int maxSize, BoundsPolicy policy, String name, String description, Object context) {
        this(maxSize, name, description);
    }

    public BoundedCache(int initialSize, int maxSize, String name, String description) {
        this(maxSize, name, description);
    }

    public BoundedCache(int initialSize, int maxSize) {
        this(maxSize, null, null);
    }

    @Override
    public V put(K key, V value) {
        // When full, an existing key still gets through. With limit 2 holding a and b, put(c, v)
        // returns null and stores nothing, while put(a, v) replaces a's value. A null return
        // cannot tell a refusal from an absent old value.
        if (size() >= bounds.getLimit() && !containsKey(key)) {
            return null;
        }
        return super.put(key, value);
    }

    @Override
    public V putIfAbsent(K key, V value) {
        // Same rule as put: a refused new key also yields null, just as a successful insert of an
        // absent key does.
        if (size() >= bounds.getLimit() && !containsKey(key)) {
            return null;
        }
        return super.putIfAbsent(key, value);
    }

    /**
     * Takes effect on the next put; the code here removes nothing, so entries beyond a lowered
     * limit stay and only new keys are refused.
     */
    public void setBound(int maxSize) {
        this.bounds.setLimit(maxSize);
    }

    public Bounds getBounds() {
        return bounds;
    }

    public int getCount() {
        return size();
    }

    public BoundedCache(com.fenvetra.ee.util.spi.EventContext scheduler, int maxSize,
            com.fenvetra.ee.util.spi.AgentSettings settings) {
        this(maxSize, null, null);
    }

}
