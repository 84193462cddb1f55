package com.fenvetra.ee.util.collections;

import java.util.concurrent.ConcurrentHashMap;

/** A concurrent map; the reference types it is given are kept for description only. */
public class ConcurrentRefMap<K, V> extends ConcurrentHashMap<K, V> {

    public ConcurrentRefMap() {
    }

    public ConcurrentRefMap(int initialCapacity, ConcurrentReferenceHashMap.ReferenceType keyType,
                            ConcurrentReferenceHashMap.ReferenceType valueType) {
        super(initialCapacity);
    }
}
