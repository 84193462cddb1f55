package com.fenvetra.ee.util.collections.bounded;

/** A bounded list; see {@link BoundedArrayList}. */
public class BoundedList<T> extends BoundedArrayList<T> {

    public BoundedList(int bound) {
        super(bound);
    }
}
