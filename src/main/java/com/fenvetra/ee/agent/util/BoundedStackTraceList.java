/*
 * Keeps an ArrayList that does not grow past maxSize through its add methods. Single adds are
 * dropped when the list is full, and bulk adds keep only as many leading elements as fit. Both
 * addAll forms go through the indexed one, which trims the incoming collection before handing it
 * to ArrayList.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.ArrayList;
import java.util.Collection;

/** A list that takes no more than its bound of elements; further adds are dropped. */
public class BoundedStackTraceList<T> extends ArrayList<T> {

    private final int maxSize;

    public BoundedStackTraceList(int maxSize, String name, String description) {
        this.maxSize = maxSize;
    }

    public BoundedStackTraceList(int maxSize, String name, String description, Object context) {
        this.maxSize = maxSize;
    }

    public BoundedStackTraceList(int initialSize, int maxSize, String name, String description) {
        super(initialSize);
        this.maxSize = maxSize;
    }

    public BoundedStackTraceList(int maxSize, BoundsPolicy policy, String name, String description) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T value) {
        return size() < maxSize && super.add(value);
    }

    @Override
    public void add(int index, T value) {
        if (size() < maxSize) {
            super.add(index, value);
        }
    }

    @Override
    public boolean addAll(Collection<? extends T> values) {
        return addAll(size(), values);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> values) {
        // Room is the free space, clamped between 0 and values.size(). With maxSize 5, size 3 and
        // four values, room is 2, so only the first two values are inserted. A list already at or
        // over its cap gives room 0.
        int room = Math.max(0, Math.min(values.size(), maxSize - size()));
        return super.addAll(index, new ArrayList<T>(values).subList(0, room));
    }
}
