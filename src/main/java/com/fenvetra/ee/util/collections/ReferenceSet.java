package com.fenvetra.ee.util.collections;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Items held weakly, in the order they were added. As an IdList it counts the items added and lists
 * those still held; items() gives null for an item that the collector took.
 */
public class ReferenceSet<T> extends IdList<T> {

    private final List<WeakReference<T>> refs = new ArrayList<WeakReference<T>>();

    @Override
    public synchronized boolean add(T item) {
        return refs.add(new WeakReference<T>(item));
    }

    @Override
    public synchronized int count() {
        return refs.size();
    }

    @Override
    public synchronized List<T> getItems() {
        List<T> held = new ArrayList<T>(refs.size());
        for (WeakReference<T> ref : refs) {
            T item = ref.get();
            if (item != null) {
                held.add(item);
            }
        }
        return held;
    }

    public synchronized List<T> items() {
        List<T> items = new ArrayList<T>(refs.size());
        for (WeakReference<T> ref : refs) {
            items.add(ref.get());
        }
        return items;
    }
}
