package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/** A set that holds its items weakly. */
public class ReferenceSet<T> {

    private final Set<T> set = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<T, Boolean>()));

    public boolean add(T item) {
        return set.add(item);
    }

    public List<T> items() {
        synchronized (set) {
            return new ArrayList<T>(set);
        }
    }
}
