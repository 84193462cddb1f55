/*
 * A ConcurrentHashMap with extra names for its views, iterators and size, plus copying snapshots;
 * nulls are rejected as in the parent.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class JavaSpecificMap<K, V> extends ConcurrentHashMap<K, V> {

    public JavaSpecificMap() {
    }

    public JavaSpecificMap(int initialCapacity) {
        super(initialCapacity);
    }

    /**
     * Wraps the live key iterator, so calling its remove deletes that entry from this map.
     */
    public KeyIterator<K> keyIterator() {
        return new KeyIterator<K>(keySet().iterator());
    }

    public KeyIterator<V> valueIterator() {
        return new KeyIterator<V>(values().iterator());
    }

    /**
     * getKeys, getValues and keyCollection return live views, not copies.
     */
    public Set<K> getKeys() {
        return keySet();
    }

    public Collection<V> getValues() {
        return values();
    }

    public Collection<K> keyCollection() {
        return keySet();
    }

    /**
     * Snapshots are copies taken at call time.
     */
    public List<K> keySnapshot() {
        return new ArrayList<K>(keySet());
    }

    public List<V> valueSnapshot() {
        return new ArrayList<V>(values());
    }

    /**
     * All five count methods return size(), and hasNoEntries returns isEmpty().
     */
    public int count() {
        return size();
    }

    public int elementCount() {
        return size();
    }

    public int countEntries() {
        return size();
    }

    public int entryCount() {
        return size();
    }

    public int getTotalSize() {
        return size();
    }

    public boolean hasNoEntries() {
        return isEmpty();
    }
}
