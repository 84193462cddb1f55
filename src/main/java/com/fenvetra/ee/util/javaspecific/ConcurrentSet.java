/*
 * A set safe for concurrent use, backed by the keys of a ConcurrentHashMap; nulls are rejected.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ConcurrentSet<T> {

    private final Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<T, Boolean>());

    public boolean add(T value) {
        return set.add(value);
    }

    public int size() {
        return set.size();
    }

    /**
     * A snapshot copy; later changes to the set do not show in it.
     */
    public Collection<T> values() {
        return new ArrayList<T>(set);
    }

    public void clear() {
        set.clear();
    }

    public boolean contains(T value) {
        return set.contains(value);
    }
}
