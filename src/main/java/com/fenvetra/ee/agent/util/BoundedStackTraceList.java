package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;

import java.util.ArrayList;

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
}
