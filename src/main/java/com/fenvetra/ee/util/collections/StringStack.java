/*
 * A last-in, first-out stack of any element type, kept in an ArrayList whose end is the top; it
 * takes no lock.
 */
package com.fenvetra.ee.util.collections;

import java.util.ArrayList;

public class StringStack<T> {

    private final ArrayList<T> items = new ArrayList<T>();

    public void push(T item) {
        items.add(item);
    }

    /**
     * Throws IndexOutOfBoundsException on an empty stack, whereas peek returns null.
     */
    public T pop() {
        return items.remove(items.size() - 1);
    }

    public T peek() {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    /**
     * Index 0 is the bottom, the first item pushed; size() - 1 is the top.
     */
    public T getAt(int index) {
        return items.get(index);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items.clear();
    }
}
