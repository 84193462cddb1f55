package com.fenvetra.ee.util.collections.bounded;

/** Told when a bounded collection reaches its limit. */
public interface BoundedCollectionListener {

    void start(BoundedCollection collection);
}
