/*
 * A list whose add, count and copy all synchronize on the instance, so none of them sees the list
 * in the middle of a change.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.List;

/** A synchronized list of items. */
public class IdList<T> {

    private final List<T> items = new ArrayList<T>();

    public synchronized boolean add(T item) {
        return items.add(item);
    }

    public synchronized int count() {
        return items.size();
    }

    /**
     * Returns a copy, so callers can iterate without the lock; adds made later do not show in it.
     */
    public synchronized List<T> getItems() {
        return new ArrayList<T>(items);
    }
}
