package com.fenvetra.ee.agent.util;

import java.util.concurrent.ConcurrentHashMap;

/** A concurrent map made by a {@link ReferenceMapBuilder}. */
public class ReferenceMap<K, V> extends ConcurrentHashMap<K, V> {

    public ReferenceMap(int initialCapacity) {
        super(initialCapacity);
    }
}
