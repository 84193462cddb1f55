/*
 * Every access to the private list is synchronized on this object, and iteration works on a copy.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/** A list behind a small, thread-safe interface: add, read, copy. */
public class ListWrapper<T> implements Iterable<T> {

    private final List<T> list;

    public ListWrapper() {
        this.list = new ArrayList<T>();
    }

    public ListWrapper(Collection<? extends T> items) {
        // Copies the given items so later changes to the source do not show here; null gives an
        // empty list.
        this.list = new ArrayList<T>(items == null ? Collections.<T>emptyList() : items);
    }

    public synchronized void add(T item) {
        list.add(item);
    }

    public synchronized T get(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to size-1.
        return list.get(index);
    }

    public synchronized int size() {
        return list.size();
    }

    public synchronized boolean isEmpty() {
        return list.isEmpty();
    }

    public synchronized void clear() {
        list.clear();
    }

    /** A copy of the elements. */
    public synchronized List<T> toList() {
        return new ArrayList<T>(list);
    }

    /** Iterates over a copy. */
    @Override
    public Iterator<T> iterator() {
        // Because it walks a copy, concurrent adds neither show up nor cause
        // ConcurrentModificationException, and the iterator's remove changes only the copy.
        return toList().iterator();
    }

    @Override
    public synchronized String toString() {
        return list.toString();
    }
}
