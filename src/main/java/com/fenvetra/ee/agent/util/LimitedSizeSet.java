package com.fenvetra.ee.agent.util;

import java.util.HashSet;

/** A set that takes no new elements once it holds maxSize of them. */
public class LimitedSizeSet<T> extends HashSet<T> {

    private final int maxSize;

    public LimitedSizeSet(int initialCapacity, int maxSize, String name, String description) {
        super(initialCapacity);
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T e) {
        return size() < maxSize && super.add(e);
    }
}
