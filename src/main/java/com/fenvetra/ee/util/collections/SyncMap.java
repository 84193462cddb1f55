/*
 * Wraps a HashMap so that each operation runs while holding one monitor: either the map itself or
 * a lock shared with other code. Views and snapshots are copies taken under the lock, so callers
 * can iterate them without it. A caller that needs several calls to act as one can synchronize on
 * the same lock object.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** A map whose methods hold the given lock. */
public class SyncMap<K, V> {

    private final Object lock;
    private final HashMap<K, V> map = new HashMap<K, V>();

    public SyncMap() {
        this.lock = this;
    }

    /**
     * Passing an object that other code synchronizes on makes those blocks and this map's calls
     * exclude each other; a null lock makes every call throw NullPointerException.
     */
    public SyncMap(Object lock) {
        this.lock = lock;
    }

    public V get(Object key) {
        synchronized (lock) {
            return map.get(key);
        }
    }

    public V put(K key, V value) {
        synchronized (lock) {
            return map.put(key, value);
        }
    }

    public V remove(Object key) {
        synchronized (lock) {
            return map.remove(key);
        }
    }

    /**
     * A copy: removing from it leaves the map unchanged.
     */
    public Set<K> keySet() {
        synchronized (lock) {
            return new HashSet<K>(map.keySet());
        }
    }

    public Collection<V> values() {
        synchronized (lock) {
            return new ArrayList<V>(map.values());
        }
    }

    /** A copy of the entries, taken under the lock. */
    public java.util.Map<K, V> snapshot() {
        synchronized (lock) {
            return new HashMap<K, V>(map);
        }
    }

    public int size() {
        synchronized (lock) {
            return map.size();
        }
    }

    public boolean containsKey(Object key) {
        synchronized (lock) {
            return map.containsKey(key);
        }
    }

    public void clear() {
        synchronized (lock) {
            map.clear();
        }
    }

    /** A map holding its own lock that starts with the entries of the given map. */
    public SyncMap(java.util.Map<? extends K, ? extends V> entries) {
        // The lock is the map itself, as with the no-argument constructor; a null map gives an
        // empty one.
        this.lock = this;
        if (entries != null) {
            map.putAll(entries);
        }
    }
}
