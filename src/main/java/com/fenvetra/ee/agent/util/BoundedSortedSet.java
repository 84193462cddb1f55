package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.collections.bounded.BoundedPolicy;

import java.util.TreeSet;

/** A sorted set that drops the elements added once it holds its bound. */
public class BoundedSortedSet<T> extends TreeSet<T> {

    private final int bound;

    public BoundedSortedSet(int bound, BoundedPolicy policy, String name, String description) {
        this.bound = bound;
    }

    @Override
    public boolean add(T e) {
        return size() < bound && super.add(e);
    }
}
