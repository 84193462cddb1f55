package com.fenvetra.ee.util.collections.bounded;

/** A store of entries by key. */
public interface BoundedStore<K, V> {
}
