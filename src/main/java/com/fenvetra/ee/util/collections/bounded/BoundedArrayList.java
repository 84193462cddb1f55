package com.fenvetra.ee.util.collections.bounded;

import java.util.ArrayList;

/** A list that drops the elements added once it holds its bound. */
public class BoundedArrayList<T> extends ArrayList<T> {

    private final int bound;

    public BoundedArrayList(int bound) {
        this.bound = bound;
    }

    @Override
    public boolean add(T e) {
        return size() < bound && super.add(e);
    }
}
