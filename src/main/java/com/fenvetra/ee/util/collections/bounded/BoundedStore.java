package com.fenvetra.ee.util.collections.bounded;

/** A store of entries by key that holds at most a bound of them. */
public interface BoundedStore<K, V> {

    /** Sets the most entries the store holds; entries already in it stay. */
    void setBound(int bound);

    /** The most entries the store holds. */
    Bounds getBounds();
}
