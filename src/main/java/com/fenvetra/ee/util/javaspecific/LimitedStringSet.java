/*
 * A thread-safe set backed by the keys of a ConcurrentHashMap, with aliases named for suppression;
 * nothing in the class caps its size.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LimitedStringSet<T> {

    private final Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());

    public boolean add(T value) {
        return set.add(value);
    }

    public boolean contains(T value) {
        return set.contains(value);
    }

    public boolean remove(T value) {
        return set.remove(value);
    }

    public int size() {
        return set.size();
    }

    public void clear() {
        set.clear();
    }

    public boolean isSuppressed(T value) {
        return set.contains(value);
    }

    /**
     * Returns true only for the first call with a given value: markSuppressed(x) is true, and a
     * repeat is false until reset.
     */
    public boolean markSuppressed(T value) {
        return set.add(value);
    }

    public void reset() {
        set.clear();
    }

    public KeyIterator<T> elementIterator() {
        return keyIterator();
    }

    public KeyIterator<T> keyIterator() {
        return new KeyIterator<T>(set.iterator());
    }

    /**
     * A copy; the iterators instead see the live set.
     */
    public Collection<T> values() {
        return new ArrayList<T>(set);
    }
}
